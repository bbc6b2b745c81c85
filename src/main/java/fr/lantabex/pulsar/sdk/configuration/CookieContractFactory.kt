/*
 * Hands Koin the CookieContract given at construction, so each call returns that same instance
 * whatever the scope or parameters.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CookieContractFactory(private val cookieManager: CookieContract) : (Scope, ParametersHolder) -> CookieContract {
    override fun invoke(scope: Scope, params: ParametersHolder): CookieContract = cookieManager
}
