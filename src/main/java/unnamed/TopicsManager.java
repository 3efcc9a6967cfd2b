package unnamed;

/** Whether ads may be personalized from the user's topics; allowed until the user says otherwise. */
public final class TopicsManager {

    /**
     * volatile, so a change made on one thread is seen by reads on others. Starts as true.
     */
    private volatile boolean personalizationAllowed = true;

    public void setPersonalizationAllowed(boolean personalizationAllowed) {
        this.personalizationAllowed = personalizationAllowed;
    }

    public boolean isPersonalizationAllowed() {
        return personalizationAllowed;
    }
}
