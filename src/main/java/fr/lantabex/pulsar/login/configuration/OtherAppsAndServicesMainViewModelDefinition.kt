/*
 * Koin factory for OtherAppsAndServicesMainViewModel, resolving its dispatcher provider,
 * configuration, image loader, repository and tag manager from the scope by type.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.otherappsandservices.main.OtherAppsAndServicesMainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtherAppsAndServicesMainViewModelDefinition : Function2<Scope, ParametersHolder, OtherAppsAndServicesMainViewModel> {
    /**
     * No call-time parameters are read, so every input comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OtherAppsAndServicesMainViewModel(
            dispatcherProvider = scope.get(),
            configuration = scope.get(),
            imageLoader = scope.get(),
            otherOtherAppsAndServicesRepository = scope.get(),
            tagManager = scope.get())

}
