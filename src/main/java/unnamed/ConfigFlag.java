package unnamed;

/** A configuration value, by key, with the value it has when nothing sets it. */
public final class ConfigFlag {

    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
