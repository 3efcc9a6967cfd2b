// Stand-in for the ads SDK's ad request (the ads service is not rebuilt here): the extras it was
// built with.
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    final Map<Class<?>, Bundle> extras = new HashMap<>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addExtras(Class<?> adapter, Bundle extras) {
            request.extras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
