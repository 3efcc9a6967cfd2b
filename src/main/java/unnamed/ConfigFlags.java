package unnamed;

/** Flags read by the signal sources. */
public final class ConfigFlags {

    /** How long, in milliseconds, a signal may take. */
    public static final ConfigFlag SIGNAL_TIMEOUT = new ConfigFlag("signal_timeout_ms", 1000L);

    private ConfigFlags() {
    }
}
