/*
 * Defines the two sides of the card details screen: the presenter pushes card information, the
 * list of pager items, or an error to the view.
 */
package fr.lantabex.pulsar.accounts.ui.product.card

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Contract for Card details.
 */
interface CardDetailsContract {

    interface View : BaseView<Presenter> {
        fun showCardInformation(information: CardInformation)
        fun showTabs(details: List<CardDetailsViewPagerItem>)
        fun showError(throwable: Throwable)
    }

    interface Presenter : BasePresenter<View>
}
