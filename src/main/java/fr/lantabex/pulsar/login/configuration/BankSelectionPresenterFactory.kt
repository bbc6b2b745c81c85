/*
 * Creates a BankSelectionPresenter for Koin by resolving all four of its constructor dependencies
 * from the given scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionContract
import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [BankSelectionPresenter]
 *
 */
internal object BankSelectionPresenterFactory : (Scope, ParametersHolder) -> BankSelectionContract.Presenter {
    /**
     * No caller parameters are read; each scope.get() is typed by its constructor slot, so
     * changing a parameter type in BankSelectionPresenter changes what Koin must provide here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankSelectionContract.Presenter =
        BankSelectionPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
