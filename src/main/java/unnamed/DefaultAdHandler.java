package unnamed;

import android.util.Log;

/** Logs each ad event it handles. */
public final class DefaultAdHandler implements Handler {

    @Override
    public void handle(Object event) {
        Log.d("AdEvent", String.valueOf(event));
    }
}
