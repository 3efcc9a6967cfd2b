package unnamed;

/** Maps a chain's result to the future that continues it. */
public interface FutureFunction {

    /**
     * May throw. FutureUtils catches the exception and fails the resulting future with it.
     */
    ChainableFuture apply(Object input) throws Exception;
}
