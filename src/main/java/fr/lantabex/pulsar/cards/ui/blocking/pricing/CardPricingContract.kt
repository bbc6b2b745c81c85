/*
 * Defines the contract for the card blocking pricing screen: the view exposes mentions, a pricing
 * link and going back, and the presenter takes load, confirm, cancel and tracking calls.
 */
package fr.lantabex.pulsar.cards.ui.blocking.pricing

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

@SuppressWarnings("UndocumentedPublicClass", "UndocumentedPublicFunction", "UndocumentedPublicProperty")
interface CardPricingContract {

    interface View : BaseView<Presenter> {
        fun showMentions(mentions: String)
        fun showPricingConditionsLink(pricingConditionUrl: String)
        fun goBack()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The view shows the mentions only when this string is not empty.
         */
        fun loadMentions(mentions: String)
        fun confirmBlocking()
        fun cancelBlocking()
        fun trackEvent(tag: String)
    }
}
