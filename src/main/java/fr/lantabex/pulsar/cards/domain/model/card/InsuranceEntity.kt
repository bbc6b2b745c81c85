package fr.lantabex.pulsar.cards.domain.model.card

/**
 * The insurances of the card offers, each listing the card codes it covers.
 */
data class InsuranceEntity(
    val items: List<InsuranceItemEntity>
)
