/*
 * Sets the contract between the FAQ screen and its presenter. The view shows loading, titled topic
 * lists, scrolling and closing. The presenter loads topics, handles item clicks and handles back.
 */
package fr.lantabex.pulsar.cards.ui.faq

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CardFaqContract {

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun showContent(faq: List<FaqTopic>, title: StringFactory)

        fun closeScreen()

        fun scrollToPosition(position: Int)
    }

    interface Presenter : BasePresenter<View> {

        /**
         * The parent defaults to null, and the activity's onStart calls it that way.
         */
        fun loadTopic(parent: FaqTopic? = null)

        fun onFaqItemClicked(faqTopic: FaqTopic)

        fun onBack()
    }
}
