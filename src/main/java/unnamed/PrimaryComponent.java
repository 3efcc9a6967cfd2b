package unnamed;

/** The first part of a {@link ComponentPair}, named. */
public final class PrimaryComponent {

    public final String name;

    /**
     * name is stored as given, null included.
     */
    public PrimaryComponent(String name) {
        this.name = name;
    }
}
