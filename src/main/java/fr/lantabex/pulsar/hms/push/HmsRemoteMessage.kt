package fr.lantabex.pulsar.hms.push

import com.huawei.hms.push.RemoteMessage

import fr.lantabex.pulsar.sdk.platform.RemoteMessaging

internal data class HmsRemoteMessage(
    private val remoteMessage: RemoteMessage
) : RemoteMessaging {
    /**
     * Exposes the raw HMS message for fields beyond data.
     */
    override val message: Any
        get() = remoteMessage

    override val data: Map<String, String>
        get() = remoteMessage.dataOfMap
}
