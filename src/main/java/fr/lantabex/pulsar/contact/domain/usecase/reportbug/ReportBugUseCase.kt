/*
 * Collects the data for a bug report and turns it into mail parameters. initialize must run first,
 * because it captures the user and device details and the topic catalogue. Each setter then
 * replaces the immutable ReportBugInformation with a copy that carries one step of the user's
 * input. buildMailParameters reads the accumulated state to produce the recipient, subject, body
 * and attachments. The only state shared across calls is the current report and the topic map.
 */
package fr.lantabex.pulsar.contact.domain.usecase.reportbug

import android.os.Build
import fr.lantabex.pulsar.contact.configuration.ContactParams
import fr.lantabex.pulsar.contact.configuration.findContactModuleConfiguration
import fr.lantabex.pulsar.contact.domain.model.reportbug.MailParameters
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugInformation
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugSubTopic
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugTopic
import fr.lantabex.pulsar.contact.domain.model.reportbug.TechnicalConfiguration
import fr.lantabex.pulsar.contact.domain.model.reportbug.buildMailParametersBody
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider

internal class ReportBugUseCase(
    private val appName: String,
    private val informationProvider: InformationProvider,
    private val configuration: PulsarConfiguration,
    private val userPreferences: AndroidUserPreferencesWrapper,
    private val terminalIdProvider: TerminalIdProvider,
) {

    /**
     * Starts empty and is rebuilt by initialize, so any setter called before initialize loses its
     * values.
     */
    private var reportBugInformation = ReportBugInformation()
    /**
     * Maps each topic to its subtopics. The key order does not matter because every getter sorts
     * by position.
     */
    private var subTopicsByTopic = mapOf<ReportBugTopic, List<ReportBugSubTopic>>()

    /**
     * Rebuilds the report from scratch, which discards any topic, details or description already
     * set.
     */
    fun initialize(
        defaultTopics: Map<ReportBugTopic, List<ReportBugSubTopic>>,
    ) {
        val isAuthenticated = configuration.userParameters.authenticated
        val appName = appName
        val currentApplicationId = informationProvider.providerId
        val currentApplicationVersionName = informationProvider.providerLabel
        val versionSdk = Build.VERSION.SDK_INT.toString()
        // Build.MODEL and Build.MANUFACTURER are platform fields read as nullable, so null becomes
        // an empty string before it reaches the non-null configuration.
        val model = Build.MODEL ?: ""
        val manufacturer = Build.MANUFACTURER ?: ""
        val trackingId = configuration.userParameters.trackingId.orEmpty()
        val bankCode = configuration.userParameters.bankCode
        val serviceType = configuration.userParameters.serviceType
        reportBugInformation = ReportBugInformation(
            technicalConfiguration = TechnicalConfiguration(
                isAuthenticated = isAuthenticated,
                appName = appName,
                versionName = currentApplicationId,
                versionCode = currentApplicationVersionName,
                versionSdk = versionSdk,
                model = model,
                manufacturer = manufacturer,
                trackingId = trackingId,
                bankCode = bankCode,
                serviceType = serviceType,
                // The terminal id is only reported in debug mode
                terminalId = userPreferences.getBoolean(MODE_DEBUG_PREFERENCE_KEY)
                    .takeIf { it }
                    ?.let { terminalIdProvider.terminalId }
            )
        )
        // Replaces the catalogue without checking the currently selected topic against it.
        subTopicsByTopic = defaultTopics
    }

    /**
     * Sorting works on a copy, so the map's key set is never changed. For example, keys with
     * positions 3, 1, 2 come out in the order 1, 2, 3.
     */
    fun getReportBugTopics(): List<ReportBugTopic> =
        subTopicsByTopic.keys.toMutableList().sortedBy { it.position }

    /**
     * An unknown topic, or one with no entry, yields an empty list rather than null.
     */
    fun getSubTopicsOf(topic: ReportBugTopic): List<ReportBugSubTopic> =
        subTopicsByTopic[topic]?.toMutableList().orEmpty().sortedBy { it.position }

    fun getSelectedSubTopic() = reportBugInformation.subtopic

    /**
     * Only agencyName changes inside the technical configuration; the other captured device and
     * user values are kept by copy.
     */
    fun setAgencyName(agencyName: String) {
        reportBugInformation = reportBugInformation.copy(
            technicalConfiguration = reportBugInformation.technicalConfiguration.copy(
                agencyName = agencyName,
            )
        )
    }

    /**
     * The subtopic is overwritten together with the topic, so passing null clears any earlier
     * subtopic.
     */
    fun setTopic(topic: ReportBugTopic, subtopic: ReportBugSubTopic?) {
        reportBugInformation = reportBugInformation.copy(
            topic = topic,
            subtopic = subtopic,
        )
    }

    /**
     * Unlike initialize, this leaves the report under construction untouched.
     */
    fun setSubTopicsByTopic(topics: Map<ReportBugTopic, List<ReportBugSubTopic>>) {
        subTopicsByTopic = topics
    }

    fun setIssueDetails(
        date: String,
        time: String,
        issueFrequency: String,
        connectionTypes: List<String>,
        onWebsite: String,
    ) {
        reportBugInformation = reportBugInformation.copy(
            date = date,
            time = time,
            issueFrequency = issueFrequency,
            connectionTypes = connectionTypes,
            onWebsite = onWebsite
        )
    }

    fun setDescription(description: String, pictures: List<String>) {
        reportBugInformation = reportBugInformation.copy(
            description = description,
            pictures = pictures,
        )
    }

    /**
     * The subject falls back to an empty string while no topic is chosen, and the pictures set by
     * setDescription become the mail's attachments.
     */
    fun buildMailParameters(): MailParameters {
        val moduleConfiguration = configuration.findContactModuleConfiguration()

        return with(reportBugInformation) {
            MailParameters(
                recipient = moduleConfiguration.formatTechnicalParam(ContactParams.REPORT_BUG_MAIL_KEY),
                subject = topic?.label.orEmpty(),
                body = buildMailParametersBody(),
                files = pictures
            )
        }
    }

    companion object {
        /**
         * When this preference is false, the terminal id stays null in the report.
         */
        private const val MODE_DEBUG_PREFERENCE_KEY = "IS_MODE_DEBUG"
    }
}
