/*
 * Collects a bug report's answers. Every field has a default, so an empty report has a null topic,
 * empty strings and lists, and a default TechnicalConfiguration.
 */
package fr.lantabex.pulsar.contact.domain.model.reportbug

data class ReportBugInformation(
    val topic: ReportBugTopic? = null,
    val subtopic: ReportBugSubTopic? = null,
    val description: String = "",
    val date: String = "",
    val time: String = "",
    val issueFrequency: String = "",
    val connectionTypes: List<String> = emptyList(),
    val onWebsite: String = "",
    val pictures: List<String> = emptyList(),
    val technicalConfiguration: TechnicalConfiguration = TechnicalConfiguration()
)
