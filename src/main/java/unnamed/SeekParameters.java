package unnamed;

/** How far a seek may move from the requested position to land on a sync sample. */
public final class SeekParameters {

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    /**
     * There are no checks, so negative tolerances are stored as given.
     */
    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
