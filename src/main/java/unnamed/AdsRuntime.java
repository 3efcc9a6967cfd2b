package unnamed;

/** The ads runtime's shared services. */
public final class AdsRuntime {

    private static final AdsRuntime INSTANCE = new AdsRuntime();

    private final TopicsManager topicsManager = new TopicsManager();

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }

    public TopicsManager getTopicsManager() {
        return topicsManager;
    }
}
