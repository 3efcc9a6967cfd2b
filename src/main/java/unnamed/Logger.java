package unnamed;

import android.util.Log;

/** Error log of the library pieces. */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    /**
     * Always logs at error level under the one fixed tag "Logger".
     */
    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
