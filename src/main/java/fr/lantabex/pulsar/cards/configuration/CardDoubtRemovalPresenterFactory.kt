/*
 * Builds the fraud-alert doubt-removal presenter by pulling each of its eight collaborators from a
 * Koin scope and passing them to its constructor. The object is a function value of type (Scope,
 * ParametersHolder) -> Presenter, so it can serve as a Koin definition; the caller's parameters
 * are never read.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval.CardDoubtRemovalContract
import fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval.CardDoubtRemovalPresenter
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object it holds no state, so one instance serves every resolution while each invoke call
 * returns a new presenter.
 */
internal object CardDoubtRemovalPresenterFactory : (Scope, ParametersHolder) -> CardDoubtRemovalContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardDoubtRemovalContract.Presenter {
        // Arguments are positional and must follow the constructor's order; any scope.get with no
        // matching definition throws, so no presenter is built without all its parts.
        return CardDoubtRemovalPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<CardRepository>(),
            scope.get<SecurPassRepository>(),
            scope.get<ImageLoader>(),
            scope.get<CardVisualHelper>(),
            scope.get<PulsarConfiguration>(),
            scope.get<FraudAlertRepository>(),
            scope.get<CardFraudAlertUseCase>()
        )
    }
}
