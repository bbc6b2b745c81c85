/*
 * Holds a titled topic list; toFaqTopics turns each topic's title and content into a FaqTopic, and
 * the outer title is not carried over.
 */
package fr.lantabex.pulsar.transfer.domain.model.wise

import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

data class FaqWiseEntity(
    val title: String,
    val topics: List<FaqWiseTopicEntity>
) {

    internal fun toFaqTopics() = topics.map {
        FaqTopic("", it.title.fromText(), it.content.fromText())
    }
}
