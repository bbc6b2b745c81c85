/*
 * Koin definition building an InterstitialRepository; mobilePlatform comes from platformName
 * qualifier, the api facade and configuration are resolved by type.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.interstitial.InterstitialRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val InterstitialRepositoryDefinition: Scope.(ParametersHolder) -> InterstitialRepository = {
    InterstitialRepository(
        apiFacade = get(), configuration = get(), mobilePlatform = get(platformName)
    )
}
