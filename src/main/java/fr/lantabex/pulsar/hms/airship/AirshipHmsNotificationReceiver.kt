/*
 * Routes Huawei HMS push events into Airship's HMS integration. A new token is logged and handed
 * straight to Airship. An incoming message is kept only when it unwraps to an HMS RemoteMessage
 * and the inherited isPushMessage check accepts its data map.
 */
package fr.lantabex.pulsar.hms.airship

import android.content.Context
import com.huawei.hms.push.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.hms.AirshipHmsIntegration
import fr.lantabex.pulsar.sdk.platform.RemoteMessaging
import fr.lantabex.pulsar.sdk.utils.notification.AirshipNotificationReceiver
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import timber.log.Timber

class AirshipHmsNotificationReceiver(context: Context, airshipProvider: AirshipProvider) :
    AirshipNotificationReceiver(context, airshipProvider) {

    override fun onTokenReceived(token: String) {
        Timber.d("AIRSHIP|Send HMS push token = $token")
        // Passes Airship's own application context rather than the context given to the
        // constructor.
        AirshipHmsIntegration.processNewToken(UAirship.getApplicationContext(), token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessaging) {
        Timber.d("AIRSHIP|On HMS message received")
        // The safe cast yields null when the wrapped notification is not an HMS RemoteMessage, and
        // such messages are dropped without a log.
        val message = remoteMessage.getNotification() as? RemoteMessage
        if (message != null && isPushMessage(message.dataOfMap)) {
            AirshipHmsIntegration.processMessageSync(UAirship.getApplicationContext(), message)
        }
    }
}
