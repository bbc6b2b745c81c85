/*
 * Koin factory for OtherAppsAndServicesHomeViewModel, which needs only a dispatcher provider from
 * the scope and ignores any parameters passed at call time.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.otherappsandservices.home.OtherAppsAndServicesHomeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtherAppsAndServicesHomeViewModelDefinition : Function2<Scope, ParametersHolder, OtherAppsAndServicesHomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OtherAppsAndServicesHomeViewModel(
        dispatcherProvider = scope.get(),
    )
}
