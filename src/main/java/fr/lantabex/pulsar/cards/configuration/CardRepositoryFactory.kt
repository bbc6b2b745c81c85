/*
 * Builds a CardRepository by resolving its card, person and ria API clients from the given Koin
 * scope, and creates a new repository on each invoke.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardRepositoryFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardRepository =
        CardRepository(
            cardApi = scope.get(),
            personApi = scope.get(),
            riaApi = scope.get(),
        )

    companion object {
        // One shared factory object; it holds no state.
        val instance = CardRepositoryFactory()
    }
}
