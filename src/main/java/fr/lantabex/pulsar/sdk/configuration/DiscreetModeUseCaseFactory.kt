/*
 * Koin definition function that assembles a DiscreetModeUseCase from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscreetModeUseCaseFactory : (Scope, ParametersHolder) -> DiscreetModeUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DiscreetModeUseCase {
        // The configuration, user repository and cache manager are resolved by type, and a missing
        // definition makes creation fail.
        return DiscreetModeUseCase(
            configuration = scope.get(),
            userBapiRepository = scope.get(),
            cacheManager = scope.get()
        )
    }

}
