package fr.lantabex.pulsar.contact.ui.reportbug.answer

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * MVP contract for the first-answer step of the bug report: the selected sub-topic's answer,
 * with an action that accepts it and one that goes on to describe the issue.
 */
interface ReportBugAnswerContract {
    interface View : BaseView<Presenter> {
        fun showAnswer(answer: String)

        /**
         * The action is configured with its label and click handler even when it is hidden.
         */
        fun showContinueAction(label: StringFactory, visible: Boolean, onClick: () -> Unit)

        fun openIssueDescription()
        fun openDeeplink(deeplink: String)
        fun openMainScreen()
        fun openLoginAssistance()
    }

    interface Presenter : BasePresenter<View> {
        fun onBackPressed()
        fun onContinueClicked()
    }
}
