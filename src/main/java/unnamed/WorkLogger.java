/*
 * Provides one shared logger that writes errors to logcat. createTag builds prefixed tags of at
 * most 23 characters.
 */
package unnamed;

import android.util.Log;

/** Logs work events under "WM-" tags cut to the 23 characters Android allows. */
public class WorkLogger {

    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public static String createTag(String tag) {
        StringBuilder builder = new StringBuilder(MAX_TAG_LENGTH).append(TAG_PREFIX);
        // Keeps at most 20 characters of the tag after the 3-character prefix. For example, a
        // 30-character tag yields WM- plus its first 20 characters, 23 in all.
        builder.append(tag, 0, Math.min(tag.length(), MAX_TAG_LENGTH - TAG_PREFIX.length()));
        return builder.toString();
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
