/*
 * Creates a ThemeHelper from the AndroidUserPreferencesWrapper and the AndroidBuildVersion in the
 * Koin scope; the latter comes from AndroidBuildVersionFactory when that factory is registered.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.theme.ThemeHelper
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThemeHelperFactory : (Scope, ParametersHolder) -> ThemeHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): ThemeHelper =
        ThemeHelper(scope.get<AndroidUserPreferencesWrapper>(), scope.get<AndroidBuildVersion>())
}
