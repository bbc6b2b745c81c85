/*
 * Creates the payee detail presenter for Koin. It fetches each of its five constructor arguments
 * from the given scope by the type that parameter expects, and Koin throws if any of those types
 * has no definition.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.payeedetail.PayeeDetailContract
import fr.lantabex.pulsar.transfer.ui.payeedetail.PayeeDetailPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayeeDetailPresenterFactory :
    (Scope, ParametersHolder) -> PayeeDetailContract.Presenter {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PayeeDetailContract.Presenter {
        return PayeeDetailPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
