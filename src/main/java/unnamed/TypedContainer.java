package unnamed;

/** Holds a value of type T. */
public interface TypedContainer<T> {

    /**
     * There is no rule on null here. Implementations decide whether the value may be absent.
     */
    T getValue();
}
