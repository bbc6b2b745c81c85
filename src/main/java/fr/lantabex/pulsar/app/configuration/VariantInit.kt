/*
 * Provides this variant's startup step, in which initialize calls CrashActivity.configure().
 */
package fr.lantabex.pulsar.app.configuration

import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.crash.CrashActivity

object VariantInit {
    fun initialize(app: PulsarApp, conf: PulsarConfiguration) {
        CrashActivity.configure()
    }
}
