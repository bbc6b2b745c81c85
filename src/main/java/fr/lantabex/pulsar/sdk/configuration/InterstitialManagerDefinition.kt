/*
 * Builds an InterstitialManager from three constructor arguments, each resolved by type from the
 * calling scope in declaration order.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterstitialManagerDefinition : (Scope, ParametersHolder) -> InterstitialManager {

    override fun invoke(scope: Scope, params: ParametersHolder) = InterstitialManager(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
