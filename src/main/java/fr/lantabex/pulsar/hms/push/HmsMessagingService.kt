/*
 * Receives HMS push callbacks and passes each one to every receiver on the Koin-injected
 * MessagingServiceProvider: messages are wrapped as HmsRemoteMessage, and new tokens are passed on
 * unchanged.
 */
package fr.lantabex.pulsar.hms.push

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import fr.lantabex.pulsar.sdk.datasource.push.MessagingServiceProvider

import org.koin.android.ext.android.inject

import timber.log.Timber

internal class HmsMessagingService : HmsMessageService() {
    private val messagingService by inject<MessagingServiceProvider>()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("HCM message received From: ${remoteMessage.from}")
        // A new wrapper is built for each receiver.
        messagingService.receivers.forEach { it.onMessageReceived(HmsRemoteMessage(remoteMessage)) }
    }

    override fun onNewToken(token: String) {
        Timber.d("HCM Token received")
        messagingService.receivers.forEach { it.onTokenReceived(token) }
    }
}
