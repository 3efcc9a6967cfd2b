package unnamed;

import java.util.Map;

/** Told of a change to the consent values. */
public interface UpdateListener {

    /**
     * consentMap is raw, so its keys and values are not typed here.
     */
    void onUpdate(Map consentMap);
}
