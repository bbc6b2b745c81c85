/*
 * Koin builder for the offline access features manager, which needs a single dependency from the
 * scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.repository.OfflineAccessFeaturesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for the offline access features manager.*/
internal object OfflineAccessFeaturesManagerDefinition : Function2<Scope, ParametersHolder, OfflineAccessFeaturesManager> {
    /**
     * Unlike the PISP caller, this lookup gives no qualifier, so Koin uses the unqualified
     * definition of the parameter type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OfflineAccessFeaturesManager =
        OfflineAccessFeaturesManager(
            scope.get()
        )
}
