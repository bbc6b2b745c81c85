/*
 * Adapts a Firebase RemoteMessage to RemoteMessaging: getNotification returns the whole message,
 * and getData passes its data map through.
 */
package fr.lantabex.pulsar.gms.remotemessage

import com.google.firebase.messaging.RemoteMessage
import fr.lantabex.pulsar.sdk.platform.RemoteMessaging

class GmsRemoteMessage(
    private val remoteMessage: RemoteMessage
) : RemoteMessaging {

    override fun getNotification(): Any = remoteMessage

    override fun getData(): Map<String, String> = remoteMessage.data
}
