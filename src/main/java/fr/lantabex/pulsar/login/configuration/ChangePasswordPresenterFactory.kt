/*
 * Supplies Koin with a factory function that builds a ChangePasswordPresenter entirely from scope
 * definitions.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.changepassword.ChangePasswordContract
import fr.lantabex.pulsar.login.ui.login.changepassword.ChangePasswordPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [ChangePasswordPresenter]
 *
 */
internal object ChangePasswordPresenterFactory : (Scope, ParametersHolder) -> ChangePasswordContract.Presenter {
    /**
     * All eight arguments come from scope.get(), each resolved by the type of its constructor
     * position, so every one of those types needs a Koin definition before this runs; the
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordContract.Presenter =
        ChangePasswordPresenter(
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
