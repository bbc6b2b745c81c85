/*
 * Builds the online-order presenter for Koin from a scheduler and a use case pulled from the
 * scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.order.online.CardOrderOnlineContract
import fr.lantabex.pulsar.cards.ui.blocking.order.online.CardOrderOnlinePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for  [CardOrderOnlinePresenter].
 */
internal class CardOrderOnlinePresenterFactory : Function2<Scope, ParametersHolder, CardOrderOnlineContract.Presenter> {

    /**
     * Named arguments tie each resolved value to its constructor parameter, and that parameter's
     * type decides what the scope returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardOrderOnlineContract.Presenter =
            CardOrderOnlinePresenter(
                    scheduler = scope.get(),
                    useCase = scope.get()
            )


    companion object {

        val instance = CardOrderOnlinePresenterFactory()
    }
}
