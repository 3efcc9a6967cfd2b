package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The configuration values set at run time; a flag nobody set reads as its default. */
public class ConfigRegistry {

    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final Map<String, Object> values = new HashMap<>();

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(ConfigFlag flag) {
        return values.containsKey(flag.key) ? values.get(flag.key) : flag.defaultValue;
    }

    public synchronized void set(ConfigFlag flag, Object value) {
        values.put(flag.key, value);
    }
}
