/*
 * Builds a ConfirmReceiptThankViewModel from three scope dependencies, each resolved by the type
 * of its constructor parameter; the parameters holder is ignored.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptthank.ConfirmReceiptThankViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmReceiptThankViewModelDefinition :
    Function2<Scope, ParametersHolder, ConfirmReceiptThankViewModel> {

    /**
     * Fails when resolved if any dependency is not declared.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ConfirmReceiptThankViewModel(
        dispatcherProvider = scope.get(),
        myRequestsUseCase = scope.get(),
        configuration = scope.get(),
    )
}
