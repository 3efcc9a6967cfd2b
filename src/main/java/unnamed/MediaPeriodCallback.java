package unnamed;

/** Receives the events of a {@link MediaPeriod}. */
public interface MediaPeriodCallback {

    void onPrepared(MediaPeriod period);

    /**
     * Takes any SequenceableLoader as the source, not only a MediaPeriod.
     */
    void onContinueLoadingRequested(SequenceableLoader source);
}
