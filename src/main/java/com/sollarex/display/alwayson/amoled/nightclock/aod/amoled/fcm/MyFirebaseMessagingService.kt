/*
 * Hooks into Firebase Cloud Messaging; incoming messages are ignored, and a new token is only
 * passed to the base implementation.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

}
