/*
 * Builds a MaintenancePresenter for Koin from three dependencies resolved out of the given scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.maintenance.MaintenanceContract
import fr.lantabex.pulsar.login.ui.login.maintenance.MaintenancePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [MaintenancePresenter]
 *
 */
internal object MaintenancePresenterFactory : (Scope, ParametersHolder) -> MaintenanceContract.Presenter {
    /**
     * A fresh presenter comes back on each call; the types come from the constructor parameters
     * and the passed parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceContract.Presenter = MaintenancePresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
