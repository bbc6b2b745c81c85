/*
 * Contract for objects that react to new push tokens and incoming remote messages.
 */
package fr.lantabex.pulsar.sdk.datasource.push

import fr.lantabex.pulsar.sdk.platform.RemoteMessaging

interface PushMessageReceiver {
    fun onTokenReceived(token: String)
    fun onMessageReceived(remoteMessage: RemoteMessaging)
}
