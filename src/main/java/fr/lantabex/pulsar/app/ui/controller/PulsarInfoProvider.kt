/*
 * Answers the SDK's information-provider queries with fixed constants, so every value is the same
 * for the whole run.
 */
package fr.lantabex.pulsar.app.ui.controller

import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider

internal class PulsarInfoProvider : InformationProvider {
    private val buildType = "release"

    override val providerId = "7.5.1"
    override val providerLabel = "24070502"
    override val providerName = ""
    override val providerDescription = ""
    override val providerUrl = ""
    /**
     * The provider is reported as neither available nor enabled, yet still as verified.
     */
    override val isProviderAvailable = false
    override val isProviderEnabled = false
    override val isProviderVerified = true
}
