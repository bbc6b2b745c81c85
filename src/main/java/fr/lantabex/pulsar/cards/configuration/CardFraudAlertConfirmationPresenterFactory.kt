/*
 * Builds the fraud-alert confirmation presenter from a SchedulerProvider and a
 * CardFraudAlertUseCase, both taken from the Koin scope; caller parameters are ignored.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.fraudalert.confirmation.CardFraudAlertConfirmationContract
import fr.lantabex.pulsar.cards.ui.fraudalert.confirmation.CardFraudAlertConfirmationPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardFraudAlertConfirmationPresenterFactory : (Scope, ParametersHolder) -> CardFraudAlertConfirmationContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardFraudAlertConfirmationContract.Presenter {
        // The use case comes from whatever definition the scope holds for CardFraudAlertUseCase,
        // and CardFraudAlertUseCaseFactory in this package is one that can build it.
        return CardFraudAlertConfirmationPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<CardFraudAlertUseCase>()
        )
    }
}
