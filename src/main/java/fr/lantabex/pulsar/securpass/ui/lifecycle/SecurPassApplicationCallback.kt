/*
 * Links the app lifecycle to transaction fetching: coming to the foreground makes the outband
 * controller retrieve and show transactions, and going to the background cancels that retrieval.
 */
package fr.lantabex.pulsar.securpass.ui.lifecycle

import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarApplicationLifeCycleCallback
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController

internal class SecurPassApplicationCallback(
    private val securPassOutbandController: SecurPassOutbandController
) : PulsarApplicationLifeCycleCallback {

    override fun onForeground() {
        securPassOutbandController.retrieveAndDisplayTransactions()
    }

    override fun onBackground() {
        securPassOutbandController.cancelRetrieval()
    }
}
