package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. The system connects it once the user grants notification
 * access, and the grant is recorded where MainSettings reads it.
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // The stored flag tracks the live connection. A later disconnect writes false again, so it
        // never just records the first grant.
        recordAccess(true);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        recordAccess(false);
    }

    private void recordAccess(boolean enabled) {
        // The file name and key must match, character for character, what MainSettings reads.
        // Renaming either one here breaks that read without any error.
        getSharedPreferences("Settings", MODE_PRIVATE).edit().putBoolean("IS_NOTI_ENBALED", enabled).apply();
    }
}
