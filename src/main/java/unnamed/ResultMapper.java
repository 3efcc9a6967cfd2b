package unnamed;

/** Maps a chain's result to a value. */
public interface ResultMapper<A, B> {

    /**
     * May throw any exception, checked ones included. MapperFunctionAdapter lets it propagate.
     */
    B apply(A input) throws Exception;
}
