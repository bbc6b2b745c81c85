package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Entity that corresponds to a faq topic.
 *
 * @param sectionKey    The section key.
 * @param title         The title.
 * @param content       The content.
 * @param child         The children.
 *
 */
data class FaqTopicEntity(
    val sectionKey: String,
    val title: String,
    val content: String,
    val child: String?
)
