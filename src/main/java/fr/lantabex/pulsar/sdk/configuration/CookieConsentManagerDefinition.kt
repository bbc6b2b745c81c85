/*
 * Builds a CookieConsentManager on each invocation from one constructor argument resolved by type
 * from the calling scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieConsentManagerDefinition : (Scope, ParametersHolder) -> CookieConsentManager {

    override fun invoke(scope: Scope, params: ParametersHolder) = CookieConsentManager(
        scope.get()
    )
}
