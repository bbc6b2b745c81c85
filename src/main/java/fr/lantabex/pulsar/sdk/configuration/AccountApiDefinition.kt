package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountApiDefinition : (Scope, ParametersHolder) -> AccountApi {

    /**
     * The third argument is resolved under the authenticatedBapiDatasource qualifier, not by
     * type alone.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = AccountApi(
        scope.get(),
        scope.get(),
        scope.get(authenticatedBapiDatasource)
    )
}
