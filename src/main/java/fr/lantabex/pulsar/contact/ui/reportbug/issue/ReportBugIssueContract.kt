/*
 * Defines both sides of the report-bug issue screen. The presenter drives the View by calling its
 * methods, and it receives the user's selections, button presses and the confirm screen's result.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.issue

import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugSubTopic
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugTopic
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ReportBugIssueContract {

    interface View : BaseView<Presenter> {
        fun setSubtopicErrorVisible(enable: Boolean)
        fun setTopicErrorVisible(enable: Boolean)
        fun initTopics(topics: List<ReportBugTopic>)
        fun showSubtopics(subtopics: List<ReportBugSubTopic>?)
        fun openReportDescription()
        fun openMainScreen()
        fun openLoginAssistance()
        fun openAnswerScreen()
        fun openAppUpdate()
        fun openConfirmScreen()
        /**
         * Calls success with whether an app update is available, or calls failure when the check
         * cannot complete.
         */
        fun checkAppUpdate(success: (updateAvailable: Boolean) -> Unit, failure: () -> Unit)
        fun showNoEmailAppDialog()
    }

    interface Presenter : BasePresenter<View> {
        fun selectTopic(topic: ReportBugTopic)
        fun selectSubtopic(subtopic: ReportBugSubTopic)
        fun onContinueClicked()
        fun onBackPressed()
        fun onConfirmResult()
    }
}
