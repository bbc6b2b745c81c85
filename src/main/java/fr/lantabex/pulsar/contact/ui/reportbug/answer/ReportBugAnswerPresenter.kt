/*
 * Shows the first answer for the bug sub-topic picked earlier, or sends the user straight to the
 * issue description form. On start it logs a page-load tag and reads the selected sub-topic from
 * the use case. If that sub-topic has an answer, it shows the answer and a continue action. The
 * continue action opens the sub-topic's deeplink or falls back to the same exit as back. Back
 * leads to the main screen or to login assistance, depending on whether the user is authenticated.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.answer

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugSubTopic
import fr.lantabex.pulsar.contact.domain.usecase.reportbug.ReportBugUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.Pure
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ReportBugAnswerPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val reportBugUseCase: ReportBugUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<ReportBugAnswerContract.View>(scheduler),
    ReportBugAnswerContract.Presenter {

    // The sub-topic's own label when it has one, otherwise the default label.
    private val ReportBugSubTopic.continueLabel: StringFactory
        get() = buttonLabel.takeUnless { it.isNullOrBlank() }?.let { Pure(it) }
            ?: R.string.report_bug_answer_continue.fromResources()

    /**
     * Fetched from the use case on every access, so it reflects the selection at call time.
     */
    private val selectedSubTopic: ReportBugSubTopic?
        get() = reportBugUseCase.getSelectedSubTopic()

    private val isAuthenticated: Boolean
        get() = configuration.userParameters.authenticated

    private fun prepareView(subTopic: ReportBugSubTopic) {
        // Null and "" both skip the answer step, but a blank answer such as " " passes and is
        // shown.
        if (subTopic.answer.isNullOrEmpty()) {
            view.openIssueDescription()
        } else {
            view.showAnswer(subTopic.answer)
            // The trailing lambda is the click handler. For the label, a buttonLabel of " " or
            // null falls back to the default resource string.
            view.showContinueAction(
                label = subTopic.continueLabel,
                visible = subTopic.isAnswerContinueDisplayed
            ) {
                tagManager.tag("reportbug_application_Clickevent_reportbug_premierereponse_reponsevalide")
                // A blank deeplink counts as none, so the handler takes the same route as the back
                // button.
                if (!subTopic.deeplink.isNullOrBlank()) {
                    view.openDeeplink(subTopic.deeplink)
                } else {
                    onBackPressed()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (isAuthenticated) {
            view.openMainScreen()
        } else {
            view.openLoginAssistance()
        }
    }

    override fun start() {
        tagManager.tag("reportbug_application_Pageload_reportbug_premierereponse")
        // prepareView returns Unit, which is never null, so the elvis branch runs only when no
        // sub-topic is selected.
        selectedSubTopic?.let(::prepareView) ?: view.openIssueDescription()
    }

    /**
     * Unlike the continue action, this path always goes to the issue description and logs a
     * different tag.
     */
    override fun onContinueClicked() {
        tagManager.tag("reportbug_application_Clickevent_reportbug_premierereponse_resoutpasprobleme")
        view.openIssueDescription()
    }
}
