package unnamed;

/** A loader that loads ahead of the playback position; Long.MIN_VALUE marks the end of the source. */
public interface SequenceableLoader {

    /**
     * Long.MIN_VALUE here marks the end of the source, not a time.
     */
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(LoadingInfo loadingInfo);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
