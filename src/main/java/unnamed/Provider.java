package unnamed;

/** Gives an object when asked. */
public interface Provider {

    /**
     * The interface does not say whether each call returns the same object or a new one.
     */
    Object get();
}
