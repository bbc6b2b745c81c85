/*
 * Holds one report-bug sub-topic, read from a DigitalParameterNode's attributes and flags or made
 * from a label alone.
 */
package fr.lantabex.pulsar.contact.domain.model.reportbug

import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterNode
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

data class ReportBugSubTopic(
    val subTopicCode: String? = null,
    val id: String? = null,
    val label: String,
    val isSubTopicViewable: Boolean,
    val answer: String? = null,
    val buttonLabel: String? = null,
    val deeplink: String? = null,
    val position: String? = null,
    val isAnswerContinueDisplayed: Boolean = true
) {
    /**
     * The code comes from the caller, not the node; a missing label becomes an empty string,
     * viewable goes through orFalse and displayAnswerContinue through orTrue.
     */
    constructor(
        subTopicCode: String?,
        subTopic: DigitalParameterNode
    ) : this(
        subTopicCode = subTopicCode,
        id = subTopic.getAttribute("id"),
        label = subTopic.getAttribute("label").orEmpty(),
        isSubTopicViewable = subTopic.getFlag("viewable").orFalse(),
        answer = subTopic.getAttribute("answer"),
        buttonLabel = subTopic.getAttribute("buttonLabel"),
        deeplink = subTopic.getAttribute("deeplink"),
        position = subTopic.getAttribute("position"),
        isAnswerContinueDisplayed = subTopic.getFlag("displayAnswerContinue").orTrue()
    )

    /**
     * Only the label is given, so the sub-topic is viewable and every other field keeps its
     * default, including the true answer-continue flag.
     */
    constructor(label: String) : this(
        label = label,
        isSubTopicViewable = true
    )
}
