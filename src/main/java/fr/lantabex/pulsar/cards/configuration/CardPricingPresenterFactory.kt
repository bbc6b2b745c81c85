/*
 * Builds the card pricing presenter for Koin, resolving a scheduler, use case, configuration and
 * tag manager from the scope on each call.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.pricing.CardPricingContract
import fr.lantabex.pulsar.cards.ui.blocking.pricing.CardPricingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardPricingContract].
 */
internal class CardPricingPresenterFactory : Function2<Scope, ParametersHolder, CardPricingContract.Presenter> {

    /**
     * No value comes from the parameters holder, so the presenter's inputs come only from objects
     * bound in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardPricingContract.Presenter =
            CardPricingPresenter(
                    scheduler = scope.get(),
                    useCase = scope.get(),
                    configuration = scope.get(),
                    tagManager = scope.get()
            )

    companion object {

        val instance = CardPricingPresenterFactory()
    }


}
