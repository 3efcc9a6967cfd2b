/*
 * Wraps a MediaPeriod so its timeline appears shifted by offsetUs. Incoming positions are reduced
 * by the offset before they are forwarded, and outgoing positions are increased by it. Sample
 * streams are wrapped in OffsetSampleStream in the same way. The period registers itself as the
 * wrapped period's callback, so notifications reach the outer callback with this wrapper as the
 * source. prepare must run before any callback arrives.
 */
package unnamed;

import java.util.Objects;

/**
 * 针对指定偏移的媒体周期
 */
public final class OffsetMediaPeriod implements MediaPeriod,MediaPeriodCallback {

    /**
     * 媒体周期
     */
    public final MediaPeriod mediaPeriod;

    /**
     * 偏移
     */
    public final long offsetUs;

    /**
     * 周期回调
     */
    public MediaPeriodCallback callback;

    /**
     * 构造函数
     *
     * @param mediaPeriod 媒体周期
     * @param offsetUs    偏移
     */
    public OffsetMediaPeriod(MediaPeriod mediaPeriod, long offsetUs) {
        this.mediaPeriod = mediaPeriod;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        // Passing this rather than callback lets the callbacks substitute the wrapper. With
        // offsetUs 1_000_000, prepare at 1_500_000 prepares the inner period at 500_000.
        mediaPeriod.prepare(this, positionUs - offsetUs);
    }

    public final MediaPeriod getWrappedPeriod() {

        return mediaPeriod;
    }

    @Override
    public final void maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public final TrackGroupArray getTrackGroups() {

        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final long selectTracks(
            ExoTrackSelection[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs
    ) {
        SampleStream[] unWrappedSampleStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            // Every non-null stream handed in must be an OffsetSampleStream, or the cast fails;
            // the inner period sees only the unwrapped delegates.
            OffsetSampleStream offsetSampleStream = (OffsetSampleStream) streams[i];
            unWrappedSampleStreams[i] = offsetSampleStream != null ? offsetSampleStream.getDelegate() : null;
        }
        long selectPositionUs = mediaPeriod.selectTracks(
                selections,
                mayRetainStreamFlags,
                unWrappedSampleStreams,
                streamResetFlags,
                positionUs - offsetUs
        );
        for (int i = 0; i < streams.length; i++) {
            SampleStream unWrappedStream = unWrappedSampleStreams[i];
            if (unWrappedStream == null) {
                streams[i] = null;
            } else {
                SampleStream stream = streams[i];
                // An existing wrapper is kept when its delegate is unchanged, and a new one is
                // made only for a new or replaced inner stream.
                if (stream == null || ((OffsetSampleStream) stream).getDelegate() != unWrappedStream) {
                    streams[i] = new OffsetSampleStream(unWrappedStream, offsetUs);
                }
            }
        }
        // The inner start position is shifted back onto the outer timeline.
        return selectPositionUs + offsetUs;
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        mediaPeriod.discardBuffer(positionUs - offsetUs, toKeyframe);
    }

    @Override
    public final long readDiscontinuity() {
        long discontinuity = mediaPeriod.readDiscontinuity();
        // -9223372036854775807L 表示未设置的时间，保持不变
        return discontinuity == -9223372036854775807L ? -9223372036854775807L : (discontinuity + offsetUs);
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        // Long.MIN_VALUE is a marker and is passed through as it is; adding the offset would turn
        // it into an ordinary position.
        return bufferedPositionUs == Long.MIN_VALUE
                ? Long.MIN_VALUE : bufferedPositionUs + offsetUs;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs - offsetUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return offsetUs + mediaPeriod.getAdjustedSeekPositionUs(
                positionUs - offsetUs,
                seekParameters
        );
    }

    @Override
    public final long seekToPositionUs(long positionUs) {
        long seekPositionUs = mediaPeriod.seekToPositionUs(positionUs - offsetUs);
        return seekPositionUs + offsetUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = mediaPeriod.getNextLoadPositionUs();
        return nextLoadPositionUs == Long.MIN_VALUE
                ? Long.MIN_VALUE : nextLoadPositionUs + offsetUs;
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        // Only the playback position is shifted; the other LoadingInfo fields are carried over
        // through buildUpon.
        return mediaPeriod.continueLoading(
                loadingInfo.buildUpon().setPlaybackPositionUs(loadingInfo.playbackPositionUs - offsetUs).build()
        );
    }

    @Override
    public final boolean isLoading() {

        return mediaPeriod.isLoading();
    }

    @Override
    public final void onPrepared(MediaPeriod period) {
        // Throws if prepare has not stored a callback yet.
        Objects.requireNonNull(callback).onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {

        Objects.requireNonNull(callback).onContinueLoadingRequested(this);
    }
}
