/*
 * Supplies the Koin definition that creates the fraud signal presenter, typed as its contract's
 * Presenter and fed six scope-resolved collaborators.
 */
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
     * Each get() is resolved by its parameter's type with no qualifier; the parameters holder is
     * unused.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardFraudSignalPresenter(
        scheduler = scope.get(),
        configuration = scope.get(),
        useCase = scope.get(),
        cardDataProvider = scope.get(),
        tagManager = scope.get(),
        cardPreferencesWrapper = scope.get()
    )
}
