package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.url.UrlNormalizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UrlNormalizerProvider(
    private val pulsarConfiguration: PulsarConfiguration
) : RootScopeProvider<UrlNormalizer>(
    FACTORY
) {
    /**
     * redirectUrl is read each time a normalizer is built, not once when this provider is created.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> UrlNormalizer = {
        UrlNormalizer(pulsarConfiguration.authenticationConfiguration.redirectUrl)
    }

}
