/*
 * Builds the report-bug menu from the digital parameter node named by the key. Each entry of the
 * node map becomes a candidate topic, and that entry's children become its candidate subtopics.
 * Entries that are not viewable or have an empty label are dropped. The result maps each kept
 * topic to its list of subtopics.
 */
package fr.lantabex.pulsar.contact.domain.repository

import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugSubTopic
import fr.lantabex.pulsar.contact.domain.model.reportbug.ReportBugTopic
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterNode
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterRepository
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.getNodes

import io.reactivex.rxjava3.core.Single

/**
 * ReportBug content is read from the Digital parameter node
 * whose key is [reportBugKey]
 */
internal class ReportBugRepository(
    private val repository: DigitalParameterRepository,
    private val reportBugKey: String
) {

    /**
     * Returns null to drop the subtopic, which the caller's mapNotNull then skips.
     */
    private fun parseSubTopic(entry: Map.Entry<String, DigitalParameterNode>): ReportBugSubTopic? =
        ReportBugSubTopic(entry.key, entry.value)
            .takeIf { it.isSubTopicViewable && it.label.isNotEmpty() }


    private fun parseTopic(entry: Map.Entry<String, DigitalParameterNode>): ReportBugTopic? =
        ReportBugTopic(entry.key, entry.value)
            .takeIf { it.isTopicViewable && it.label.isNotEmpty() }


    fun getReportBugTopics(): Single<Map<ReportBugTopic, List<ReportBugSubTopic>>> {
        // A hidden or unlabeled topic is skipped with all its children, even viewable ones; toMap
        // keeps list order and, for topics that compare equal, keeps the later subtopic list.
        return repository.getDigitalParams(reportBugKey)
            .getNodes()
            .map { keyToNodeMap ->
                keyToNodeMap.entries
                    .mapNotNull { entry ->
                        parseTopic(entry)?.let { topic ->
                            val subTopics = entry.value.children.entries
                                .mapNotNull { subEntry ->
                                    parseSubTopic(subEntry)
                                }
                            topic to subTopics
                        }
                    }
            }
            .map { list -> list.toMap() }
    }
}
