/*
 * Defines the presenter and view pair for the benefits screen. The presenter loads the rows and
 * handles website clicks. The view renders rows, the loader and two action buttons, and performs
 * navigation. The view runs the action lambdas it is given when their buttons are clicked.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits

import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsListRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CardVisaBenefitsContract {

    interface Presenter : BasePresenter<View> {
        fun loadVisaBenefits()
        fun onWebsiteClicked(url: String)
    }

    interface View : BaseView<Presenter> {
        fun displayItems(items: List<CardVisaBenefitsListRow>)
        fun showLoading()
        fun hideLoader()
        fun hideSecondaryAction()
        fun openContactMain()
        fun openNextVisaBenefits(nextUpgradeId: String, nextCardVisualCode: String)
        fun openWebsite(url: String)
        fun showPrimaryAction(title: StringFactory, action: () -> Unit)
        fun showSecondaryAction(title: StringFactory, action: () -> Unit)
    }
}
