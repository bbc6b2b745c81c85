/*
 * Builds the order-result presenter for Koin, injecting a scheduler, a tag manager and a use case
 * from the scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.order.result.CardOrderResultContract
import fr.lantabex.pulsar.cards.ui.blocking.order.result.CardOrderResultPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardOrderResultContract].
 */
internal class CardOrderResultPresenterFactory : Function2<Scope, ParametersHolder, CardOrderResultContract.Presenter> {

    /**
     * The arguments appear in a different order than in the other presenter factories. This does
     * no harm because every argument is named.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardOrderResultContract.Presenter =
            CardOrderResultPresenter(
                    scheduler = scope.get(),
                    tagManager = scope.get(),
                    useCase = scope.get()
            )

    companion object {

        val instance = CardOrderResultPresenterFactory()
    }
}
