/*
 * Koin definition function that builds an UpdateManager whose configuration is resolved from the
 * scope by type.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.update.UpdateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateManagerFactory : (Scope, ParametersHolder) -> UpdateManager {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateManager {
        return UpdateManager(
            configuration = scope.get()
        )
    }

}
