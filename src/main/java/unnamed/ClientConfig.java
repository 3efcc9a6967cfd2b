package unnamed;

/** The client's configuration: the shared {@link ConfigRegistry}. */
public final class ClientConfig {

    private ClientConfig() {
    }

    public static ConfigRegistry getInstance() {
        return ConfigRegistry.getInstance();
    }
}
