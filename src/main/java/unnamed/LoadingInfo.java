package unnamed;

/** What a loader is told when asked to continue loading. */
public final class LoadingInfo {

    public final long playbackPositionUs;
    public final float playbackSpeed;

    public LoadingInfo(long playbackPositionUs, float playbackSpeed) {
        this.playbackPositionUs = playbackPositionUs;
        this.playbackSpeed = playbackSpeed;
    }

    /**
     * The original is left unchanged; build returns a new LoadingInfo.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    /** Copies a {@link LoadingInfo} so that single values can be replaced. */
    public static final class Builder {
        private long playbackPositionUs;
        /**
         * Final, so only the position can be replaced; build keeps the speed copied from the
         * source.
         */
        private final float playbackSpeed;

        Builder(LoadingInfo info) {
            playbackPositionUs = info.playbackPositionUs;
            playbackSpeed = info.playbackSpeed;
        }

        public Builder setPlaybackPositionUs(long playbackPositionUs) {
            this.playbackPositionUs = playbackPositionUs;
            return this;
        }

        public LoadingInfo build() {
            return new LoadingInfo(playbackPositionUs, playbackSpeed);
        }
    }
}
