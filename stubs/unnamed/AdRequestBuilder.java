// Stand-in for the ads SDK's banner request builder.
package unnamed;

import android.os.Bundle;

public class AdRequestBuilder {
    private final w3 request = new w3();

    public AdRequestBuilder addExtras(Class<?> adapter, Bundle extras) {
        request.extras.put(adapter, extras);
        return this;
    }

    public w3 build() {
        return request;
    }
}
