/*
 * One topic: a title and its content text, both plain strings.
 */
package fr.lantabex.pulsar.transfer.domain.model.wise

data class FaqWiseTopicEntity(
    val title: String,
    val content: String
)
