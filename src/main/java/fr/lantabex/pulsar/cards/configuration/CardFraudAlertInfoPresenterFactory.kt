/*
 * Builds the fraud-alert info presenter from a SchedulerProvider and a CardManageUseCase resolved
 * from the Koin scope; caller parameters are ignored.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.fraudalert.info.CardFraudAlertInfoContract
import fr.lantabex.pulsar.cards.ui.fraudalert.info.CardFraudAlertInfoPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardFraudAlertInfoPresenterFactory : (Scope, ParametersHolder) -> CardFraudAlertInfoContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardFraudAlertInfoContract.Presenter {
        // Unlike the other fraud-alert presenters here, this one takes CardManageUseCase rather
        // than CardFraudAlertUseCase.
        return CardFraudAlertInfoPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<CardManageUseCase>()
        )
    }
}
