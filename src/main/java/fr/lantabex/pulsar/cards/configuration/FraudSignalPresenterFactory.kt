package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.fraudalert.signal.CardFraudSignalContract
import fr.lantabex.pulsar.cards.ui.fraudalert.signal.CardFraudSignalPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the fraud signal presenter from the scope's dependencies.
 *
 */
internal object FraudSignalPresenterFactory : (Scope, ParametersHolder) -> CardFraudSignalContract.Presenter {
    /**
     * Every dependency is resolved by its constructor parameter type in this scope; one with no
     * definition makes creation fail rather than passing null.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardFraudSignalPresenter(
        schedulerProvider = scope.get(),
        configuration = scope.get(),
        cardFraudAlertUseCase = scope.get(),
        cardDataProvider = scope.get(),
        tagManager = scope.get(),
        cardPreferences = scope.get()
    )
}
