/*
 * Pairs the FAQ screen's view and presenter: the presenter pushes topics and loader state to the
 * view, and the view reports topic clicks back.
 */
package fr.lantabex.pulsar.securpass.ui.settings.faq

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic

internal interface SecurPassFaqContract {

    interface View : BaseView<Presenter> {
        fun showTopics(topics: List<FaqTopic>)
        fun showLoader()
        fun hideLoader()
    }

    interface Presenter : BasePresenter<View> {
        fun onFaqItemClicked(topic: FaqTopic)
    }
}
