package fr.lantabex.pulsar.cards.domain.model.card

/**
 * The insurance and assistance offers, each listing the card codes it covers.
 */
data class InsuranceAndAssistanceEntity(
    val items: List<InsuranceAndAssistanceItemEntity>
)
