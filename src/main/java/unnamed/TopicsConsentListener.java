/*
 * Passes the ad-personalization consent from a consent update to the topics manager, but only when
 * the topics flag is on and the map is not empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 话题接受监听器
 */
public final class TopicsConsentListener implements UpdateListener {

    @Override
    public final void onUpdate(Map consentMap) {
        if ((Boolean) ClientConfig.getInstance().get(Flags.TOPICS_ENABLED) && !consentMap.isEmpty()) {

            String consentValue = (String) consentMap.get("is_topics_ad_personalization_allowed");
            if (!TextUtils.isEmpty(consentValue)) {
                // Any value other than "true", ignoring case, yields false.
                boolean adPersonalizationAllowed = Boolean.parseBoolean(consentValue);
                AdsRuntime runtime = AdsRuntime.getInstance();
                TopicsManager topicsManager = runtime.getTopicsManager();
                topicsManager.setPersonalizationAllowed(adPersonalizationAllowed);
            }
        }
    }
}
