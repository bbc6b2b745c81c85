/*
 * Serves as the Koin factory for LoginPresenter, building it from seven dependencies that the
 * scope resolves.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.LoginContract
import fr.lantabex.pulsar.login.ui.login.LoginPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [LoginPresenter]
 *
 */
internal object LoginPresenterFactory : (Scope, ParametersHolder) -> LoginContract.Presenter {
    /**
     * Every one of the seven scope.get() calls is typed by its constructor slot, so all seven
     * types must be defined in Koin; the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginContract.Presenter = LoginPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
