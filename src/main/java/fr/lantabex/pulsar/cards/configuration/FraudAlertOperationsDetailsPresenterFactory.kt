/*
 * Supplies the Koin definition that creates the presenter for fraud alert operation details, typed
 * as its contract's Presenter.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardFraudAlertOperationsDetailsContract
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardFraudAlertOperationsDetailsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the fraud alert operations details presenter from the scope's dependencies.
 *
 */
internal object FraudAlertOperationsDetailsPresenterFactory :
    (Scope, ParametersHolder) -> CardFraudAlertOperationsDetailsContract.Presenter {
    /**
     * Resolves the scheduler and fraud alert use case from the scope by type, ignoring any caller
     * parameters.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardFraudAlertOperationsDetailsPresenter(
        scheduler = scope.get(),
        cardFraudAlertUseCase = scope.get()
    )
}
