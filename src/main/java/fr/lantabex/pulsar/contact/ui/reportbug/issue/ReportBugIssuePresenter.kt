/*
 * Drives the screen where a user picks a topic and sub-topic for a bug report. start asks the view
 * to check for an app update, then routes to the update, a no-email-app dialog or a confirm
 * screen. After confirmation the use case is seeded with defaultTopics and, when the parameters
 * feature is on, given sub-topics from the repository before the topic list shows. The user's
 * picks live in two fields that onContinueClicked validates before storing them in the use case
 * and choosing the next screen.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.issue

import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugSubTopic
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugTopic
import fr.lantabex.pulsar.contact.domain.repository.ReportBugRepository
import fr.lantabex.pulsar.contact.domain.usecase.reportbug.ReportBugUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ReportBugIssuePresenter(
    scheduler: SchedulerProvider,
    private val hasEmailApp: Boolean,
    private val configuration: PulsarConfiguration,
    private val reportBugUseCase: ReportBugUseCase,
    private val defaultTopics: Map<ReportBugTopic, List<ReportBugSubTopic>>,
    private val tagManager: TagManager,
    private val repository: ReportBugRepository
) : AbstractPresenter<ReportBugIssueContract.View>(scheduler), ReportBugIssueContract.Presenter {

    /**
     * Current selection; choosing a new topic clears the sub-topic so a pick from another topic
     * can't pass validation.
     */
    private var selectedTopic: ReportBugTopic? = null
    private var selectedSubTopic: ReportBugSubTopic? = null

    override fun start() {
        checkReportBugAvailable()
    }

    private fun checkReportBugAvailable() {
        // A failed update check counts as no update available, so the flow still goes on to the
        // email check.
        view.checkAppUpdate(::handleUpdateAvailability) { handleUpdateAvailability(false) }
    }

    /**
     * An available update wins over a missing email app; the confirm screen opens only when
     * neither applies.
     */
    fun handleUpdateAvailability(isAvailable: Boolean) {
        when {
            isAvailable -> view.openAppUpdate()
            !hasEmailApp -> view.showNoEmailAppDialog()
            else -> view.openConfirmScreen()
        }
    }

    override fun onConfirmResult() {
        tagManager.tag(ANALYTICS_CHOOSE_TAG)
        reportBugUseCase.initialize(defaultTopics)

        if (isReportBugParametersEnabled()) {
            loadFeatureDigitalParams()
        } else {
            showTopicList()
        }
    }

    private fun loadFeatureDigitalParams() {
        // On error the topics seeded from defaultTopics are shown, so the list appears either way.
        repository.getReportBugTopics()
            .handleSubscription(
            onSuccess = {
                reportBugUseCase.setSubTopicsByTopic(it)
                showTopicList()
            },
            onError = { showTopicList() }
        )
    }

    private fun isReportBugParametersEnabled() = configuration.isFeatureEnabled(ContactFeatures.REPORT_BUG_PARAMETERS)

    override fun selectTopic(topic: ReportBugTopic) {
        selectedTopic = topic
        selectedSubTopic = null
        view.showSubtopics(reportBugUseCase.getSubTopicsOf(topic))
    }

    override fun selectSubtopic(subtopic: ReportBugSubTopic) {
        // Matches by label among the current topic's sub-topics, so the use case's own instance is
        // kept; with no topic or no match this becomes null.
        selectedSubTopic = selectedTopic?.let { topic ->
            reportBugUseCase.getSubTopicsOf(topic).find { it.label.equals(subtopic.label) }
        }
    }

    override fun onBackPressed() {
        if (isUserAuthenticated()) {
            view.openMainScreen()
        } else {
            view.openLoginAssistance()
        }
    }

    private fun isUserAuthenticated() = configuration.userParameters.authenticated

    override fun onContinueClicked() {
        // Both error flags are recomputed on every click, so fixed errors disappear.
        view.setTopicErrorVisible(selectedTopic == null)
        val isSubtopicValid = isSelectionValid()
        view.setSubtopicErrorVisible(!isSubtopicValid)
        selectedTopic?.takeIf { isSubtopicValid }?.let { topic ->
            reportBugUseCase.setTopic(topic, selectedSubTopic)
            tagManager.tag(ANALYTICS_CONTINUE_TAG, buildCategoryPair())

            val answer = selectedSubTopic?.answer
            when {
                !isReportBugParametersEnabled() -> view.openReportDescription()
                // A non-blank answer leads to the answer screen only when the parameters feature
                // is on.
                answer.isNullOrBlank() -> view.openReportDescription()
                else -> view.openAnswerScreen()
            }
        }
    }

    private fun isSelectionValid(): Boolean {
        // True when a sub-topic is chosen or the chosen topic has none; false when no topic is
        // chosen.
        return selectedSubTopic != null || selectedTopic?.let { reportBugUseCase.getSubTopicsOf(it).isEmpty() } == true
    }

    private fun buildCategoryPair(): Pair<String, String> {
        val topicLabel = selectedTopic?.label.orEmpty()
        val subtopicLabel = selectedSubTopic?.label.orEmpty()
        // For topic "App" and sub-topic "Login" the value is "App - Login"; with no sub-topic it
        // is "App - ".
        return Pair(ANALYTICS_CATEGORY_KEY, String.format(ANALYTICS_CATEGORY_FORMAT, topicLabel, subtopicLabel))
    }

    private fun showTopicList() {
        view.initTopics(reportBugUseCase.getReportBugTopics())
    }

    private companion object {
        const val ANALYTICS_CHOOSE_TAG = "reportbug_application_Pageload_reportbug_categorisationbug"
        const val ANALYTICS_CONTINUE_TAG = "reportbug_application_Clickevent_reportbug_categorisationbug"
        const val ANALYTICS_CATEGORY_KEY = "categorieBug"
        const val ANALYTICS_CATEGORY_FORMAT = "%s - %s"
    }
}
