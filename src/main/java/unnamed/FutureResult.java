package unnamed;

/** A future completed from outside: {@link #set} gives its value. */
public class FutureResult extends AbstractFuture {

    /**
     * Declared public here so any holder can complete the future; the result of super.set is
     * returned as is.
     */
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
