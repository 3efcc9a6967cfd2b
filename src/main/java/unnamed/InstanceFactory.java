package unnamed;

/** Builds an instance from its providers. */
public interface InstanceFactory {

    /**
     * Returns Object, so callers cast the result to the type they expect.
     */
    Object get();
}
