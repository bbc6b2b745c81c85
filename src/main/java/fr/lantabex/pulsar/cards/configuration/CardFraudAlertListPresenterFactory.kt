/*
 * Builds the fraud-alert list presenter from four dependencies resolved from the Koin scope,
 * ignoring caller parameters. It shares CardFraudAlertUseCase with the confirmation and
 * doubt-removal presenters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.fraudalert.list.CardFraudAlertListContract
import fr.lantabex.pulsar.cards.ui.fraudalert.list.CardFraudAlertListPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardFraudAlertListPresenterFactory : (Scope, ParametersHolder) -> CardFraudAlertListContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardFraudAlertListContract.Presenter {
        // Order matters: scheduler, fraud-alert use case, card data provider, then the preferences
        // wrapper, matching the presenter's constructor; a missing definition for any of them
        // throws.
        return CardFraudAlertListPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<CardFraudAlertUseCase>(),
            scope.get<CardDataProvider>(),
            scope.get<CardPreferencesWrapper>()
        )
    }
}
