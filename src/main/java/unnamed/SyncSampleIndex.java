/*
 * Holds parallel per-sample arrays for a track: offset, size, timestamp and flags. It finds the
 * nearest key-frame sample around a time by a binary search on timestamps followed by a linear
 * scan of flags.
 */
package unnamed;

/**
 * 同步采样索引
 */
public final class SyncSampleIndex {

    public final Track track;
    public final long[] offsets;
    public final int[] sizes;

    /**
     * 最大采样大小
     */
    public final int maxSampleSize;

    /**
     * 时间戳
     */
    public final long[] timestamps;

    public final int[] flags;
    public final long durationUs;

    /**
     * 采样次数
     */
    public final int sampleCount;

    /**
     * 构造函数
     *
     * @param track         track
     * @param offsets       偏移序列
     * @param sizes         采样大小序列
     * @param maxSampleSize 最大采样大小
     * @param timestamps    时间戳序列
     * @param flags         标记序列
     * @param durationUs    时长
     */
    public SyncSampleIndex(
            Track track,
            long[] offsets,
            int[] sizes,
            int maxSampleSize,
            long[] timestamps,
            int[] flags,
            long durationUs
    ) {
        // The four arrays must have the same length, since each index refers to one sample across
        // all of them; sampleCount relies on this.
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(offsets.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSampleSize = maxSampleSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // Guards an empty index; the flag is OR-ed into the array passed in, because that array is
        // stored without copying.
        if (this.flags.length > 0) {
            // 标记最后一个采样
            this.flags[this.flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * 寻找前一个最近的I帧
     *
     * @param timeUs 时间
     * @return {@code index}，未找到时为-1
     */
    public final int previousSyncIndex(long timeUs) {
        int index = ExoUtil.binarySearchFloor(timestamps, timeUs, true, false);

        // Walks back from the search result. With flags {1, 0, 1} and a start index of 1, it
        // checks 1, then 0, and returns 0. A negative start skips the loop.
        for (int i = index; i >= 0; i--) {
            // 标记位1表示关键帧
            if ((flags[i] & 1) != 0) {

                return i;
            }
        }
        return -1;
    }

    /**
     * 寻找后一个最近的I帧
     *
     * @param timeUs 时间
     * @return {@code index}，未找到时为-1
     */
    public final int nextSyncIndex(long timeUs) {
        int index = ExoUtil.binarySearchCeil(timestamps, timeUs, true, false);

        // Walks forward until it finds a key frame; a start past the last sample skips the loop
        // and returns -1.
        for (int i = index; i < timestamps.length; i++) {
            // 标记位1表示关键帧
            if ((flags[i] & 1) != 0) {

                return i;
            }
        }
        return -1;
    }
}
