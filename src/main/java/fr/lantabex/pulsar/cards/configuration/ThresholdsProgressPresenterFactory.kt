/*
 * Creates the thresholds progress presenter from a scheduler, a thresholds use case, a card manage
 * use case and the pulsar configuration, all resolved from the Koin scope, and returns it through
 * the contract's Presenter interface.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.progress.ThresholdsProgressContract
import fr.lantabex.pulsar.cards.ui.thresholds.progress.ThresholdsProgressPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsProgressPresenterFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ThresholdsProgressContract.Presenter =
        ThresholdsProgressPresenter(
            scheduler = scope.get(),
            thresholdsUseCase = scope.get(),
            cardManageUseCase = scope.get(),
            pulsarConfiguration = scope.get(),
        )

    companion object {
        // Shared stateless factory; presenters are built fresh per call.
        val instance = ThresholdsProgressPresenterFactory()
    }
}
