/*
 * Places a wrapped sample stream on an outer timeline that runs offsetUs ahead of it. Sample times
 * read out have the offset added, and skip positions passed in have it subtracted, so callers see
 * only outer-timeline times. Readiness and errors pass through unchanged.
 */
package unnamed;

import java.io.IOException;

/** Wraps a {@link SampleStream} whose sample times are {@code offsetUs} behind the outer timeline. */
public final class OffsetSampleStream implements SampleStream {

    private final SampleStream delegate;
    private final long offsetUs;

    public OffsetSampleStream(SampleStream delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    public SampleStream getDelegate() {
        return delegate;
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void maybeThrowError() throws IOException {
        delegate.maybeThrowError();
    }

    @Override
    public boolean readData(Sample sample) {
        boolean read = delegate.readData(sample);
        if (read) {
            // Only samples that were actually read are shifted. For example, with an offsetUs of
            // 1000000, an inner time of 500000 comes out as 1500000.
            sample.timeUs += offsetUs;
        }
        return read;
    }

    @Override
    public int skipData(long positionUs) {
        // Converts the outer position back to the inner timeline before delegating. For example,
        // 1500000 becomes 500000 with a 1000000 offset.
        return delegate.skipData(positionUs - offsetUs);
    }
}
