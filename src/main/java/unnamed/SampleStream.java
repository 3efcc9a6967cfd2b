package unnamed;

import java.io.IOException;

/** A stream of media samples read from a {@link MediaPeriod}. */
public interface SampleStream {

    boolean isReady();

    void maybeThrowError() throws IOException;

    /** Reads the next sample into {@code sample}; returns false when none is available yet. */
    boolean readData(Sample sample);

    /** Skips samples before {@code positionUs}; returns how many were skipped. */
    int skipData(long positionUs);

    /** One sample: its time in microseconds and its bytes. */
    final class Sample {
        /**
         * Mutable, so a wrapping stream can shift timeUs in place after a read, as
         * OffsetSampleStream does.
         */
        public long timeUs;
        public byte[] data;
    }
}
