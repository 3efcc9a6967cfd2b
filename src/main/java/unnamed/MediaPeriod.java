package unnamed;

/**
 * A period of media that can be prepared, have tracks selected on it and be read and sought in. Times
 * are in microseconds on the period's own timeline.
 */
public interface MediaPeriod extends SequenceableLoader {

    void prepare(MediaPeriodCallback callback, long positionUs);

    /** Throws, unchecked, the error that stopped preparation, if any. */
    void maybeThrowPrepareError();

    TrackGroupArray getTrackGroups();

    /**
     * Applies the selections; {@code streams} is updated in place (null where a stream is released)
     * and the returned value is the position the period will read from.
     */
    long selectTracks(
            ExoTrackSelection[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs);

    /**
     * positionUs is on the same microsecond timeline as every other time in this interface.
     */
    void discardBuffer(long positionUs, boolean toKeyframe);

    /** Returns the position of a discontinuity to report, or -9223372036854775807L when there is none. */
    long readDiscontinuity();

    /**
     * SeekParameters bounds how far the returned position may lie before or after positionUs.
     */
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    long seekToPositionUs(long positionUs);
}
