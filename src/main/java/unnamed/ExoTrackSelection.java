package unnamed;

/** A selection of tracks of one track group, by index. */
public interface ExoTrackSelection {

    int[] getSelectedTracks();
}
