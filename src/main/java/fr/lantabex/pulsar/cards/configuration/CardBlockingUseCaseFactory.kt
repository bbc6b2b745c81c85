/*
 * Builds the card-blocking use case for Koin, filling its three constructor arguments from the
 * scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingUseCase].
 */
internal class CardBlockingUseCaseFactory : Function2<Scope, ParametersHolder, CardBlockingUseCase> {

    /**
     * These arguments are positional, so each scope.get() takes its type from the constructor
     * parameter in the same position. Changing those parameter types changes what is looked up.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingUseCase {
        return CardBlockingUseCase(
                scope.get(),
                scope.get(),
                scope.get()
        )
    }

    companion object {

        val instance = CardBlockingUseCaseFactory()
    }
}
