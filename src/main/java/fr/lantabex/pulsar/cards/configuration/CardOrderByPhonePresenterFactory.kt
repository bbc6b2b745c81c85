/*
 * Builds the order-by-phone presenter for Koin from a scheduler and a use case resolved in the
 * scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.order.phone.CardOrderByPhoneContract
import fr.lantabex.pulsar.cards.ui.blocking.order.phone.CardOrderByPhonePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for  [CardOrderByPhoneContract].
 */
internal class CardOrderByPhonePresenterFactory : Function2<Scope, ParametersHolder, CardOrderByPhoneContract.Presenter> {

    /**
     * Only the scope is read. The parameters holder is accepted just to match the Function2 shape.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardOrderByPhoneContract.Presenter =
            CardOrderByPhonePresenter(
                    scheduler = scope.get(),
                    useCase = scope.get()
            )

    companion object {

        // The factory keeps no state, so this single instance can serve every lookup.
        val instance = CardOrderByPhonePresenterFactory()
    }
}
