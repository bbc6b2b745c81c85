/*
 * Holds one report-bug topic, filled from a DigitalParameterNode or from a label alone, like the
 * sub-topic model but without answer fields.
 */
package fr.lantabex.pulsar.contact.domain.model.reportbug

import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterNode
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class ReportBugTopic(
    val identification: String? = null,
    val label: String,
    val isTopicViewable: Boolean,
    val topicCode: String? = null,
    val position: String? = null
) {
    /**
     * The node's id attribute lands in identification, and a missing label becomes an empty
     * string.
     */
    constructor(
        topicCode: String?,
        topic: DigitalParameterNode
    ) : this(
        identification = topic.getAttribute("id"),
        label = topic.getAttribute("label").orEmpty(),
        isTopicViewable = topic.getFlag("viewable").orFalse(),
        topicCode = topicCode,
        position = topic.getAttribute("position")
    )

    constructor(label: String) : this(
        label = label,
        isTopicViewable = true
    )
}
