package unnamed;

/** Provides an instance. */
public interface InstanceProvider {

    /**
     * Returns Object, so callers cast the result to the type they expect.
     */
    Object get();
}
