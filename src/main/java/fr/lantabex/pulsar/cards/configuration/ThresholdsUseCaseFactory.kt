/*
 * Builds a ThresholdsUseCase on top of the card repository and a card data provider, both resolved
 * by type from the Koin scope each time invoke runs.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsUseCaseFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ThresholdsUseCase =
        ThresholdsUseCase(
            cardRepository = scope.get(),
            cardDataProvider = scope.get(),
        )

    companion object {
        val instance = ThresholdsUseCaseFactory()
    }
}
