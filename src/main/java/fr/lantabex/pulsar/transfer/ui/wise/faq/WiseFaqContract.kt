/*
 * Pairs the FAQ view, which shows a loader or the topic list, with a presenter that takes topic
 * clicks from that list.
 */
package fr.lantabex.pulsar.transfer.ui.wise.faq

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic

internal interface WiseFaqContract {

    interface View : BaseView<Presenter> {
        fun showFaqContent(content: List<FaqTopic>)
        fun showLoader()
        fun hideLoader()
    }

    interface Presenter : BasePresenter<View> {
        fun onFaqItemClicked(topic: FaqTopic)
    }
}
