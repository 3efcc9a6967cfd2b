package unnamed;

import java.util.Map;

/** Applies a map of string properties to a target view. */
public interface PropertiesHandler {

    /**
     * The Map is raw, so keys and values are not type-checked here.
     */
    void applyProperties(Object target, Map properties);
}
