/*
 * Builds the card-blocking router for Koin from a use case and the pulsar configuration found in
 * the scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingRouter].
 */
internal class CardBlockingRouterFactory : Function2<Scope, ParametersHolder, CardBlockingRouter> {

    /**
     * Both arguments are named, so their order here need not follow the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingRouter =
            CardBlockingRouter(
                    useCase = scope.get(),
                    pulsarConfiguration = scope.get()
            )

    companion object {

        val instance = CardBlockingRouterFactory()
    }
}
