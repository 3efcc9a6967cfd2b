package unnamed;

/** The track groups a {@link MediaPeriod} exposes, each named by its format description. */
public final class TrackGroupArray {

    public final String[] groups;

    public TrackGroupArray(String... groups) {
        // The array is kept as given, not copied. Zero groups is allowed.
        this.groups = groups;
    }
}
