/*
 * Returns the package names that currently hold notification listener access, as
 * NotificationManagerCompat reports them for the given context.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

/** The packages that hold notification access. */
public class NotificationListeners {
    public static Set<String> enabledPackages(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context);
    }
}
