/*
 * Builds a StartUpPresenter for Koin; it has the most dependencies here, nine, all of them
 * resolved from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.startup.StartUpContract
import fr.lantabex.pulsar.login.ui.startup.StartUpPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [StartUpPresenter]
 *
 */
internal object StartUpPresenterFactory : (Scope, ParametersHolder) -> StartUpContract.Presenter {
    /**
     * Each scope.get() is typed by its constructor position, so every one of the nine types needs
     * a Koin definition, or building the presenter fails; the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartUpContract.Presenter =
        StartUpPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
