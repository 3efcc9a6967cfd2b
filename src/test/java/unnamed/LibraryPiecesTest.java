/*
 * Runs under Robolectric and checks, one method per piece, the behaviour the app relies on from
 * its bundled library code: Glide request listeners, the appcompat action bar background, encoder
 * lookup, UTF-8 coding, FlatBuffers tables, keyframe lookup, binary search, a time-shifting media
 * period, angle maths, work input mergers and blur property parsing. Most tests only build plain
 * objects and assert on what comes back. The two Android-facing tests first build HelpActivity
 * through Robolectric. The nested classes at the end supply a do-nothing Glide listener, a
 * drawable that counts draws, a media period that records what it is asked, and a merger that
 * InputMerger.create can find by name.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarBackgroundDrawable;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.work.Data;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.request.RequestListener;
import com.google.flatbuffers.FlatBufferBuilder;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.HelpActivity;
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The bundled library pieces: Glide, appcompat, data formats, media, maths, work. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void glideLoadsRunThroughTheBundledRequestBuilderWhoseListenerReplacesTheOthers() {
        // setup() takes the activity through create, start and resume to a visible window, so
        // Glide.with gets a live activity to tie the request to.
        Activity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RequestBuilder<Drawable> builder = Glide.with(activity).load(R.drawable.cutsm_bg_ad);
        RequestListener<Drawable> first = new NoListener();
        RequestListener<Drawable> second = new NoListener();
        // addListener appends, so both listeners stay, in the order added; the test reads the
        // requestListeners field directly, so that field must stay visible from this package.
        builder = builder.addListener(first).addListener(second);
        assertEquals(Arrays.asList(first, second), builder.requestListeners);
        // listener(...) drops whatever was added before and leaves a one-item list.
        builder = builder.listener(second);
        assertEquals(Collections.singletonList(second), builder.requestListeners);
        // Passing null sets the field to null, not to an empty list, so code reading it must check
        // for null.
        assertNull(builder.listener(null).requestListeners);
    }

    @Test
    public void actionBarBackgroundIsTheBundledDrawableAndDrawsTheMainBackground() {
        AppCompatActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Depends on HelpActivity's theme giving an appcompat action bar; without one findViewById
        // returns null and the calls below throw.
        ActionBarContainer bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        CountingDrawable main = new CountingDrawable();
        CountingDrawable stacked = new CountingDrawable();
        bar.setPrimaryBackground(main);
        bar.setStackedBackground(stacked);
        // The container wraps its backgrounds in one ActionBarBackgroundDrawable, which chooses
        // which of them to paint.
        assertTrue(bar.getBackground() instanceof ActionBarBackgroundDrawable);
        // The counts expect the primary drawable painted once and the stacked one not at all, as
        // the bar here is not in its stacked state.
        bar.getBackground().draw(new Canvas());
        assertEquals(1, main.draws);
        assertEquals(0, stacked.draws);
    }

    @Test
    public void encoderRegistryGivesTheFirstEncoderRegisteredForTheClassOrASupertype() {
        EncoderRegistry registry = new EncoderRegistry();
        Encoder<Object> any = (data, file, options) -> true;
        Encoder<String> strings = (data, file, options) -> true;
        // Registration order matters: Object goes in first and is a supertype of String, so a
        // String lookup stops there and never reaches the exact String entry.
        registry.register(Object.class, any);
        registry.register(String.class, strings);
        assertSame(any, registry.getEncoder(String.class));
        EncoderRegistry onlyStrings = new EncoderRegistry();
        onlyStrings.register(String.class, strings);
        // With only the String entry an exact match returns it; Integer is not String or a subtype
        // of it, so that lookup gives null.
        assertSame(strings, onlyStrings.getEncoder(String.class));
        assertNull(onlyStrings.getEncoder(Integer.class));
    }

    @Test
    public void utf8EncodesDecodesAndRejectsMalformedText() throws Exception {
        // Four characters needing 1, 2, 3 and 4 bytes: 'a' is ASCII, é is below U+0800, € is below
        // U+10000 and the surrogate pair is one code point above U+FFFF, so 10 bytes in all.
        String text = "a\u00e9\u20ac\ud83d\ude00";
        assertEquals(1 + 2 + 3 + 4, Utf8Codec.encodedLength(text));
        byte[] out = new byte[12];
        // Writing starts at index 1, and the return is the index after the last byte written: 1 +
        // 10 = 11.
        int end = Utf8Codec.encode(text, out, 1, 11);
        assertEquals(11, end);
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(out, 1, end));
        // Decoding those same 10 bytes from offset 1 gives the original string back.
        assertEquals(text, Utf8Codec.decode(out, 1, 10));
        assertTrue(Utf8Codec.isValidUtf8(text.getBytes(StandardCharsets.UTF_8)));

        // Even measuring throws on a high surrogate followed by an ordinary char, and encode
        // throws on a lone low surrogate.
        assertThrows(UnpairedSurrogateException.class, () -> Utf8Codec.encodedLength("x\ud800y"));
        assertThrows(UnpairedSurrogateException.class, () -> Utf8Codec.encode("x\udc00", new byte[8], 0, 8));
        // Running out of room shows as the array's own index exception: € needs 3 bytes but only 2
        // are given.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Utf8Codec.encode("\u20ac", new byte[2], 0, 2));
        // 0xC0 0x80 is an overlong two-byte form of U+0000, which UTF-8 forbids, so validation
        // says false and decode throws.
        byte[] overlong = {(byte) 0xC0, (byte) 0x80};
        assertFalse(Utf8Codec.isValidUtf8(overlong));
        assertThrows(InvalidDataException.class, () -> Utf8Codec.decode(overlong, 0, 2));
        // 0xE2 starts a three-byte sequence and only one more byte follows, so this range is
        // invalid.
        assertFalse(Utf8Codec.isValidUtf8(new byte[] {(byte) 0xE2, (byte) 0x82}, 0, 2));
    }

    @Test
    public void trailingPartialCodePointPacksLegalBytesAndRejectsIllegalOnes() {
        byte[] euro = {(byte) 0xE2, (byte) 0x82};
        // << binds tighter than ^ and both bytes are sign-extended, so the expected value is
        // 0xFFFF8200 ^ 0xFFFFFFE2 = 0x7DE2, with the earlier byte in the low 8 bits.
        assertEquals((byte) 0x82 << 8 ^ (byte) 0xE2, Utf8Codec.trailingPartialCodePoint(euro, 1, 2));
        // With a last argument of 1 only the lead byte counts, and the result is that byte
        // sign-extended, -30.
        assertEquals((byte) 0xE2, Utf8Codec.trailingPartialCodePoint(euro, 1, 1));
        // 0xF5 can never start a UTF-8 sequence, so -1 marks it illegal.
        assertEquals(-1, Utf8Codec.trailingPartialCodePoint(new byte[] {(byte) 0xF5}, 1, 1));
        // 0x41 is not a continuation byte (10xxxxxx), so it cannot follow the lead byte 0xE2.
        assertEquals(-1, Utf8Codec.trailingPartialCodePoint(new byte[] {(byte) 0xE2, 0x41}, 1, 2));
    }

    @Test
    public void flatBufferTableReadsWhatTheBuilderWrote() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] elements = new int[2];
        for (int i = 0; i < 2; i++) {
            builder.startTable(1);
            // The last argument is the field's default; FlatBuffers leaves out a value equal to
            // it, so 10 and 11 are written, and a reader gets the default back for an absent
            // field.
            builder.addInt(0, 10 + i, 0);
            elements[i] = builder.endTable();
        }
        // The child tables are finished before the parent starts because a builder has only one
        // table open at a time; their offsets go into a vector that the parent then points to.
        int vector = builder.createVectorOfTables(elements);
        builder.startTable(2);
        builder.addInt(0, 42, 0);
        builder.addOffset(1, vector, 0);
        // finish writes the root offset, and dataBuffer then gives the finished bytes for
        // getRootAs to read from the start.
        builder.finish(builder.endTable());

        FlatBufferTable table = FlatBufferTable.getRootAsFlatBufferTable(builder.dataBuffer());
        assertEquals(42, table.getValue());
        assertEquals(2, table.getLength());
        // Index 1 reads the second child table, which was written with 10 + 1 = 11.
        assertEquals(11, table.getElement(new FlatBufferElement(), 1).getValue());

        FlatBufferBuilder empty = new FlatBufferBuilder();
        // A table opened with two slots but given no fields: the getters fall back to 0 for the
        // int and the length, and to null for a child element.
        empty.startTable(2);
        empty.finish(empty.endTable());
        FlatBufferTable absent = FlatBufferTable.getRootAsFlatBufferTable(empty.dataBuffer());
        assertEquals(0, absent.getValue());
        assertEquals(0, absent.getLength());
        assertNull(absent.getElement(new FlatBufferElement(), 0));
    }

    @Test
    public void syncSampleIndexFindsKeyframesAroundATime() {
        int[] flags = {1, 0, 1, 0};
        // Four samples at 0, 100, 200 and 300 with flags 1, 0, 1, 0, so samples 0 and 2 are the
        // sync samples.
        SyncSampleIndex index = new SyncSampleIndex(new Track(1, 2, 400), new long[] {0, 10, 20, 30},
                new int[] {5, 5, 5, 5}, 5, new long[] {0, 100, 200, 300}, flags, 400);
        assertEquals(4, index.sampleCount);
        // The constructor writes into the caller's flags array, setting bit 0x20000000 on the last
        // sample, so the array is not copied first.
        assertEquals(0x20000000, flags[3] & 0x20000000);
        // previousSyncIndex gives the last sync sample at or before the time: 250 and exactly 200
        // both give index 2, and -5 comes before sample 0, giving -1.
        assertEquals(2, index.previousSyncIndex(250));
        assertEquals(2, index.previousSyncIndex(200));
        assertEquals(-1, index.previousSyncIndex(-5));
        // nextSyncIndex gives the first sync sample at or after the time: 150 gives index 2 at
        // 200; after 250 only sample 3 remains and it is not sync, so -1.
        assertEquals(2, index.nextSyncIndex(150));
        assertEquals(-1, index.nextSyncIndex(250));
        // Arrays of different lengths, 1 against 2, are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SyncSampleIndex(null, new long[1],
                new int[2], 0, new long[2], new int[2], 0));
    }

    @Test
    public void binarySearchesHandleEqualRunsAndBounds() {
        long[] times = {10, 20, 20, 30};
        // Inclusive floor lands on the first of the equal 20s, index 1; exclusive floor gives the
        // largest smaller value, 10 at index 0.
        assertEquals(1, ExoUtil.binarySearchFloor(times, 20, true, false));
        assertEquals(0, ExoUtil.binarySearchFloor(times, 20, false, false));
        // Below every element floor gives -1, or 0 when asked to stay in bounds.
        assertEquals(-1, ExoUtil.binarySearchFloor(times, 5, true, false));
        assertEquals(0, ExoUtil.binarySearchFloor(times, 5, true, true));
        // Inclusive ceil lands on the last of the equal 20s, index 2; exclusive ceil gives the
        // next larger value, 30 at index 3.
        assertEquals(2, ExoUtil.binarySearchCeil(times, 20, true, false));
        assertEquals(3, ExoUtil.binarySearchCeil(times, 20, false, false));
        // Above every element ceil gives the array length, 4, or the last index, 3, when asked to
        // stay in bounds.
        assertEquals(4, ExoUtil.binarySearchCeil(times, 35, true, false));
        assertEquals(3, ExoUtil.binarySearchCeil(times, 35, true, true));
    }

    @Test
    public void offsetMediaPeriodShiftsEveryPositionAndSampleTime() {
        RecordingPeriod inner = new RecordingPeriod();
        // With an offset of 1,000,000 us the wrapper subtracts it from positions going in and adds
        // it to positions and sample times coming out.
        OffsetMediaPeriod period = new OffsetMediaPeriod(inner, 1_000_000);
        List<MediaPeriod> prepared = new ArrayList<>();
        period.prepare(new MediaPeriodCallback() {
            @Override
            public void onPrepared(MediaPeriod p) {
                prepared.add(p);
            }

            @Override
            public void onContinueLoadingRequested(SequenceableLoader source) {
            }
        }, 3_000_000);
        // prepare at 3,000,000 reaches the inner period as 3,000,000 - 1,000,000 = 2,000,000.
        assertEquals(2_000_000, inner.lastPositionUs);
        // The callback receives the wrapper rather than the inner period, so the caller gets back
        // the object it prepared.
        assertEquals(Collections.singletonList(period), prepared);

        SampleStream[] streams = new SampleStream[2];
        // The inner period returns the 2,000,000 it was given and the wrapper adds the offset
        // back; the inner stream comes back wrapped, and an empty slot stays null.
        assertEquals(3_000_000, period.selectTracks(null, new boolean[2], streams, new boolean[2], 3_000_000));
        assertTrue(streams[0] instanceof OffsetSampleStream);
        assertNull(streams[1]);
        SampleStream.Sample sample = new SampleStream.Sample();
        assertTrue(streams[0].readData(sample));
        // RecordingPeriod's sample at 500 us is read through the wrapper as 500 + 1,000,000.
        assertEquals(500 + 1_000_000, sample.timeUs);
        SampleStream kept = streams[0];
        // A second selection with the same inner stream keeps the existing wrapper instead of
        // wrapping it again.
        period.selectTracks(null, new boolean[2], streams, new boolean[2], 0);
        assertSame(kept, streams[0]);

        // Long.MIN_VALUE + 1 passes through without the offset added, as does Long.MIN_VALUE for
        // the buffered position.
        assertEquals(-9223372036854775807L, period.readDiscontinuity());
        assertEquals(Long.MIN_VALUE, period.getBufferedPositionUs());
        // An ordinary position gets the offset: 250 becomes 1,000,250.
        assertEquals(1_000_250, period.getNextLoadPositionUs());
        // The playback position in LoadingInfo is shifted down to 3,000,000, while its speed
        // passes through unchanged.
        period.continueLoading(new LoadingInfo(4_000_000, 1.5f));
        assertEquals(3_000_000, inner.loadingInfo.playbackPositionUs);
        assertEquals(1.5f, inner.loadingInfo.playbackSpeed, 0f);
        // The seek reaches the inner period as 0, which answers 0 + 7, and the wrapper returns 7 +
        // 1,000,000.
        assertEquals(1_000_000 + 7, period.seekToPositionUs(1_000_000));
        // discardBuffer shifts the position down to 2,000,000 and passes the keyframe flag
        // through.
        period.discardBuffer(3_000_000, true);
        assertEquals(2_000_000, inner.lastPositionUs);
        assertTrue(inner.toKeyframe);
    }

    @Test
    public void angleHelpersNormalizeAndTakeTheShortestPath() {
        // Angles are folded into (-180, 180]: -190 + 360 = 170, 180 stays, and 181 - 360 = -179.
        assertEquals(170, MathUtils.normalizeAngle(-190));
        assertEquals(180, MathUtils.normalizeAngle(180));
        assertEquals(-179, MathUtils.normalizeAngle(181));
        // The short way from 10 to 350 is -20 degrees, so halfway is 10 - 10 = 0 rather than 180.
        assertEquals(0, MathUtils.interpolateAngle(10, 350, 0.5f));
        assertEquals(-90, MathUtils.rotateCounterclockwise(0));
        // 28 / 15 rounds to 2 steps, so the result is 30.
        assertEquals(30f, MathUtils.roundToStep(28f, 15), 0f);
        // A gap of 1/4096 still counts as equal.
        assertTrue(MathUtils.nearlyEqual(1f, 1f + 1f / 4096f));
    }

    @Test
    public void inputMergerIsCreatedByNameOrNullWhenTheClassIsUnusable() {
        // create builds the merger from its class name, which is why LastValueMerger is a public
        // static nested class; the later input wins, so n ends as 2.
        InputMerger merger = InputMerger.create(LastValueMerger.class.getName());
        Data merged = merger.merge(Arrays.asList(
                new Data.Builder().putInt("n", 1).build(), new Data.Builder().putInt("n", 2).build()));
        assertEquals(2, merged.getInt("n", 0));
        // An unknown class name and a class that is not an InputMerger both give null rather than
        // an exception.
        assertNull(InputMerger.create("unnamed.NoSuchMerger"));
        assertNull(InputMerger.create(String.class.getName()));
        assertEquals("WM-InputMerger", InputMerger.TAG);
    }

    @Test
    public void blurPropertiesEnableOnlyOnOneAndParseTheRadius() {
        List<String> calls = new ArrayList<>();
        BlurController controller = new BlurController() {
            @Override
            public void setTransparentBackground(boolean transparentBackground) {
                calls.add("controller " + transparentBackground);
            }

            @Override
            public void setBlur(boolean blur, float blurRadius) {
                calls.add("blur " + blur + " " + blurRadius);
            }
        };
        BlurableView view = transparent -> calls.add("view " + transparent);
        BlurPropertiesHandler handler = new BlurPropertiesHandler(controller);
        Map<String, String> properties = new HashMap<>();
        properties.put("transparentBackground", "1");
        properties.put("blur", "1");
        properties.put("blurRadius", "4.5");
        // Only "1" turns a flag on, so here the background and blur are both on and the radius
        // parses as 4.5; each call reports the controller background, then blur, then the view, in
        // that order.
        handler.applyProperties(view, properties);
        // "true" is not "1", so blur goes off and, with the unparsable "wide", the reported radius
        // is 0.0; the background flag is still "1".
        properties.put("blur", "true");
        properties.put("blurRadius", "wide");
        handler.applyProperties(view, properties);
        assertEquals(Arrays.asList("controller true", "blur true 4.5", "view true",
                "controller true", "blur false 0.0", "view true"), calls);
    }

    /** Keeps the last value of each key. */
    public static class LastValueMerger extends InputMerger {
        @Override
        public Data merge(List<Data> inputs) {
            Data.Builder output = new Data.Builder();
            for (Data input : inputs) {
                // putAll overwrites earlier keys, so for a repeated key the last input's value is
                // kept.
                output.putAll(input);
            }
            return output.build();
        }
    }

    /**
     * Returns false from both callbacks, which lets Glide carry on with its usual handling of the
     * target; the test only needs distinct listener objects.
     */
    private static final class NoListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                com.bumptech.glide.request.target.Target<Drawable> target,
                com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Counts draw calls so the action bar test can see which background was painted; the other
     * overrides do nothing.
     */
    private static final class CountingDrawable extends Drawable {
        int draws;

        @Override
        public void draw(Canvas canvas) {
            draws++;
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }

    /** A period whose positions and streams are recorded; its one stream has a sample at 500 us. */
    private static final class RecordingPeriod implements MediaPeriod {
        /**
         * Both prepare and discardBuffer write this, so the test reads it right after each call it
         * checks.
         */
        long lastPositionUs;
        boolean toKeyframe;
        LoadingInfo loadingInfo;
        /**
         * The only stream handed out; every read fills in a sample at 500 us and reports success.
         */
        private final SampleStream stream = new SampleStream() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void maybeThrowError() {
            }

            @Override
            public boolean readData(Sample sample) {
                sample.timeUs = 500;
                return true;
            }

            @Override
            public int skipData(long positionUs) {
                return 0;
            }
        };

        @Override
        public void prepare(MediaPeriodCallback callback, long positionUs) {
            lastPositionUs = positionUs;
            callback.onPrepared(this);
        }

        @Override
        public void maybeThrowPrepareError() {
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return new TrackGroupArray("video");
        }

        @Override
        public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
            // Ignores the selections and flags: slot 0 always gets the same stream, slot 1 is
            // cleared, and the position comes back unchanged.
            streams[0] = stream;
            streams[1] = null;
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs, boolean toKeyframe) {
            lastPositionUs = positionUs;
            this.toKeyframe = toKeyframe;
        }

        @Override
        public long readDiscontinuity() {
            // Long.MIN_VALUE + 1, which the test checks passes through the wrapper unshifted.
            return -9223372036854775807L;
        }

        @Override
        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
            return positionUs;
        }

        @Override
        public long seekToPositionUs(long positionUs) {
            // Adds 7 so the test can tell the inner result apart from the position passed in.
            return positionUs + 7;
        }

        @Override
        public long getBufferedPositionUs() {
            return Long.MIN_VALUE;
        }

        @Override
        public long getNextLoadPositionUs() {
            // A small inner position, which the test checks comes out shifted by the wrapper's
            // offset.
            return 250;
        }

        @Override
        public boolean continueLoading(LoadingInfo loadingInfo) {
            this.loadingInfo = loadingInfo;
            return true;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
        }
    }
}
