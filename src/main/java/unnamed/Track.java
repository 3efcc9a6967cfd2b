package unnamed;

/** A track of a media container: its id, its type and its duration in microseconds. */
public final class Track {

    public final int id;
    /**
     * type is a raw int code, and no values for it are fixed here.
     */
    public final int type;
    public final long durationUs;

    public Track(int id, int type, long durationUs) {
        this.id = id;
        this.type = type;
        this.durationUs = durationUs;
    }
}
