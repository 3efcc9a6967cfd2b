package unnamed;

/** A {@link FutureFunction} that ignores its input and continues with a given future. */
public final class ConstantFutureFunction implements FutureFunction {

    private final ChainableFuture future;

    public ConstantFutureFunction(ChainableFuture future) {
        this.future = future;
    }

    @Override
    public ChainableFuture apply(Object input) {
        return future;
    }
}
