package unnamed;

/** Marks the {@link FutureChainBuilder} constructor that drops the given tag. */
public final class ChainBuilderToken {

    public static final ChainBuilderToken INSTANCE = new ChainBuilderToken();

    private ChainBuilderToken() {
    }
}
