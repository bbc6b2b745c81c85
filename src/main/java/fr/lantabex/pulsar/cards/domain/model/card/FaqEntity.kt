package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Entity that corresponds to the FAQ.
 *
 * @param title     The FAQ title.
 * @param topics    The list of topics.
 *
 */
data class FaqEntity(
    val title: String,
    val topics: List<FaqTopicEntity>
)
