package fr.lantabex.pulsar.app.ui.controller

import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider

/**
 * All answers are fixed literals, so they never change at runtime.
 */
internal class PulsarInfoProvider : InformationProvider {
    private val buildType = "release"

    override fun getProviderId() = "7.5.1"
    override fun getProviderLabel() = "24070502"
    override fun getProviderName() = ""
    override fun getProviderDescription() = ""
    override fun getProviderUrl() = ""
    /**
     * Reports the provider as unavailable and disabled, yet verified.
     */
    override fun isProviderAvailable() = false
    override fun isProviderEnabled() = false
    override fun isProviderVerified() = true
}
