package unnamed;

/** Feature flags of the ads runtime. */
public final class Flags {

    /** Whether the topics consent is passed on to the topics manager. */
    public static final ConfigFlag TOPICS_ENABLED = new ConfigFlag("topics_enabled", Boolean.FALSE);

    /**
     * Private, so the class only holds its constant flags.
     */
    private Flags() {
    }
}
