/*
 * Builds a CookieSingleSignOnManager from two scope-resolved dependencies plus an Android string
 * resource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.datasource.sso.CookieSingleSignOnManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieSingleSignOnManagerDefinition : (Scope, ParametersHolder) -> CookieSingleSignOnManager {

    /**
     * The middle argument is read from string resource h1 at each invocation, not resolved from
     * the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = CookieSingleSignOnManager(
        scope.get(),
        scope.androidContext().getString(R.string.h1),
        scope.get()
    )
}
