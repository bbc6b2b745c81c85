/*
 * Builds a TrackingViewModel for Koin, resolving three dependencies from the scope and taking an
 * app session string from the caller.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.tracking.TrackingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingViewModelDefinition : (Scope, ParametersHolder) -> TrackingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingViewModel {
        // First parameter, taken by position
        val (appSession: String) = parameters
        return TrackingViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            appSession,
        )
    }
}
