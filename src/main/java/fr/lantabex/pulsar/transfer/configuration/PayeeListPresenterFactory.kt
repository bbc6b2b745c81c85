/*
 * Creates the payee list presenter from six dependencies resolved from the scope, plus two fixed
 * literal values.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.payee.PayeeListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayeeListPresenterFactory : (Scope, ParametersHolder) -> PayeeListPresenter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayeeListPresenter {
        return PayeeListPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            50,
            500L
        )
    }
}
