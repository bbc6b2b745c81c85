/*
 * Tells Koin how to create a CardCarouselItemPresenter, taking its scheduler, card data provider
 * and date manager from the scope by type.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselItemContract
import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselItemPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardCarouselItemPresenterDefinition :
        Function2<Scope, ParametersHolder, CardCarouselItemContract.Presenter> {
    /**
     * Each call builds a new presenter and reads nothing from the parameters holder, so callers
     * need not pass any values.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardCarouselItemContract.Presenter =
            CardCarouselItemPresenter(
                    scheduler = p1.get(),
                    cardDataProvider = p1.get(),
                    dateManager = p1.get()
            )
}
