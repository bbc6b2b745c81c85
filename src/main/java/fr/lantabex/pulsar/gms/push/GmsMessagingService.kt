/*
 * Relays Firebase Cloud Messaging callbacks to every receiver held by a Koin-injected
 * MessagingServiceProvider. Incoming messages are wrapped in GmsRemoteMessage before they are
 * passed on, while new tokens go out as raw strings.
 */
package fr.lantabex.pulsar.gms.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.lantabex.pulsar.gms.remotemessage.GmsRemoteMessage
import fr.lantabex.pulsar.sdk.datasource.push.MessagingServiceProvider
import org.koin.android.ext.android.inject
import timber.log.Timber

class GmsMessagingService : FirebaseMessagingService() {

    private val messagingServiceProvider: MessagingServiceProvider by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("FCM message received From: ${remoteMessage.from}")
        // A new wrapper is built for each receiver. If no receivers are registered, the message is
        // only logged.
        messagingServiceProvider.receivers.forEach { it.onMessageReceived(GmsRemoteMessage(remoteMessage)) }
    }

    override fun onNewToken(token: String) {
        Timber.d("FCM Token received")
        messagingServiceProvider.receivers.forEach { it.onTokenReceived(token) }
    }
}
