/*
 * Builds the main card-blocking presenter for Koin, wiring it to a scheduler, a use case and a
 * router taken from the scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingContract
import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingContract].
 */
internal class CardBlockingPresenterFactory : Function2<Scope, ParametersHolder, CardBlockingContract.Presenter> {

    /**
     * The router is resolved from the scope like the other dependencies, so the presenter receives
     * whatever definition the scope holds for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingContract.Presenter =
            CardBlockingPresenter(
                    scheduler = scope.get(),
                    useCase = scope.get(),
                    router = scope.get()
            )

    companion object {

        val instance = CardBlockingPresenterFactory()
    }
}
