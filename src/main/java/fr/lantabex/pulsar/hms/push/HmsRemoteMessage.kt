/*
 * Adapts an HMS RemoteMessage to RemoteMessaging: the notification is the raw message itself, and
 * the data is its dataOfMap.
 */
package fr.lantabex.pulsar.hms.push

import com.huawei.hms.push.RemoteMessage

import fr.lantabex.pulsar.sdk.platform.RemoteMessaging

internal data class HmsRemoteMessage(
    private val remoteMessage: RemoteMessage
) : RemoteMessaging {
    override fun getNotification(): Any = remoteMessage

    override fun getData(): Map<String, String> = remoteMessage.dataOfMap
}
