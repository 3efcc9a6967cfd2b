package unnamed;

/** Runs a {@link ResultMapper} as a {@link FutureFunction} whose future holds the mapped value. */
public final class MapperFunctionAdapter implements FutureFunction {

    private final ResultMapper mapper;

    public MapperFunctionAdapter(ResultMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ChainableFuture apply(Object input) throws Exception {
        // mapper.apply runs before the future is built, so an exception it throws leaves apply
        // itself rather than failing the future.
        return FutureUtils.immediate(mapper.apply(input));
    }
}
