package unnamed;

/** Creates an object each time it is asked. */
public interface Factory {

    /**
     * Each call is meant to give a new object, so callers should not keep one expecting it to be
     * shared.
     */
    Object create();
}
