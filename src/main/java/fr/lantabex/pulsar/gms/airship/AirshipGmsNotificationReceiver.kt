/*
 * Forwards GMS push events to the Airship Firebase integration. A new token goes to
 * processNewToken with Airship's application context. An incoming message is passed to `a` only
 * when getNotification wraps a Firebase RemoteMessage whose data passes isPushMessage.
 */
package fr.lantabex.pulsar.gms.airship

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import fr.lantabex.pulsar.sdk.platform.RemoteMessaging
import fr.lantabex.pulsar.sdk.utils.notification.AirshipNotificationReceiver
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import timber.log.Timber

internal class AirshipGmsNotificationReceiver(context: Context, airshipProvider: AirshipProvider) :
    AirshipNotificationReceiver(context, airshipProvider) {

    override fun onTokenReceived(token: String) {
        Timber.d("AIRSHIP|Send GMS push token = $token")
        AirshipFirebaseIntegration.processNewToken(UAirship.getApplicationContext(), token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessaging) {
        Timber.d("AIRSHIP|On GMS message received")
        (remoteMessage.getNotification() as? RemoteMessage)?.let {
            val data = it.data
            // Data that fails isPushMessage yields null, so nothing is forwarded. Nothing is
            // forwarded either when getNotification is not a RemoteMessage.
            val message = if (isPushMessage(data)) {
                it
            } else {
                null
            }
            message?.let { AirshipFirebaseIntegration.a(UAirship.getApplicationContext(), it) }
        }
    }

}
