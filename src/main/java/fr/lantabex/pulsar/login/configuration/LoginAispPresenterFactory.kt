/*
 * Acts as the Koin definition function for LoginAispPresenter, pulling all three of its
 * dependencies from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispContract
import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [LoginAispPresenter]
 *
 */
internal object LoginAispPresenterFactory : (Scope, ParametersHolder) -> LoginAispContract.Presenter {
    /**
     * The constructor's parameter types pick what each scope.get() resolves; the caller's
     * parameters play no part in building the presenter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginAispContract.Presenter = LoginAispPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
