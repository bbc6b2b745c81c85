/*
 * Handles SecurPass push events. A new token queues a background token sync. A message carrying
 * both a request ID and a title posts a system notification. If the app is at least STARTED, it
 * then also asks the outband controller to load transactions. The notification is posted before
 * that controller call, so a backgrounded app still surfaces the request.
 */
package fr.lantabex.pulsar.securpass.data.notification

import android.app.Application
import androidx.lifecycle.Lifecycle
import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver
import fr.lantabex.pulsar.sdk.platform.RemoteMessaging
import fr.lantabex.pulsar.sdk.utils.lifecycle.LifecycleProvider
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController

class PulsarSecurPassPushReceiver(
    private val securPassNotificationCreator: SecurPassNotificationCreator,
    private val outbandController: SecurPassOutbandController,
    private val application: Application,
    private val lifecycleProvider: LifecycleProvider,
) : PushMessageReceiver {

    override fun onTokenReceived(token: String) {
        // The token value is not passed on; the sync is left to a network-constrained one-time
        // worker.
        SecurPassRegistrationPush.enqueueRegistration(application)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessaging) {
        remoteMessage.getData().let {
            // Missing or non-String values become empty strings, so a payload without RequestID or
            // Title is dropped silently by the check below, while an empty Text is still accepted.
            val requestId = it["RequestID"] as? String ?: ""
            val pushTitle = it["Title"] as? String ?: ""
            val pushText = it["Text"] as? String ?: ""

            if (requestId.isNotEmpty() && pushTitle.isNotEmpty()) {
                securPassNotificationCreator.sendNotification(
                    transactionId = requestId,
                    title = pushTitle,
                    text = pushText,
                )

                // Only when the app is at least STARTED does the outband controller fetch and show the
                // pending transactions.
                if (isAppStarted()) {
                    outbandController.retrieveAndDisplayTransactions()
                }
            }
        }
    }

    private fun isAppStarted(): Boolean {
        return lifecycleProvider.currentState().isAtLeast(Lifecycle.State.STARTED)
    }
}
