package unnamed;

/** The second part of a {@link ComponentPair}, named. */
public final class SecondaryComponent {

    public final String name;

    /**
     * name is stored as given, null included.
     */
    public SecondaryComponent(String name) {
        this.name = name;
    }
}
