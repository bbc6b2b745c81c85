package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Entity that corresponds to an insurance for a card.
 *
 * @param codes     The insurance codes.
 * @param link      The insurance link.
 *
 */
data class InsuranceItemEntity(
    val codes: List<String>,
    val link: String
)
