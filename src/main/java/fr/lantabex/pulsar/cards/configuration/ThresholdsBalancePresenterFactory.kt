/*
 * Builds the balance-thresholds presenter for one specific card. It reads the card id and
 * companion flag from the call-site parameters and resolves the remaining eight services from the
 * Koin scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.balance.ThresholdsBalanceContract
import fr.lantabex.pulsar.cards.ui.thresholds.balance.ThresholdsBalancePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsBalancePresenterFactory {
    /**
     * The presenter is bound to a single card, so each request must supply its own parameters. For
     * example, parametersOf("42", false) yields a presenter with cardId "42" and isCompanionCard
     * false.
     */
    operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ThresholdsBalanceContract.Presenter {
        // Positional destructuring: callers must pass the card id String first, then the
        // isCompanionCard Boolean; a missing or mistyped value fails at creation.
        val (targetCardId: String, isCompanionCard: Boolean) = parametersHolder
        return ThresholdsBalancePresenter(
            scheduler = scope.get(),
            thresholdsUseCase = scope.get(),
            manageUseCase = scope.get(),
            pulsarConfig = scope.get(),
            dateManager = scope.get(),
            securPassRepository = scope.get(),
            tagManager = scope.get(),
            cardId = targetCardId,
            isCompanionCard = isCompanionCard,
            airshipProvider = scope.get(),
        )
    }

    companion object {
        val instance = ThresholdsBalancePresenterFactory()
    }
}
