package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Entity that corresponds to an insurance and assistance contract for a card.
 *
 * @param codes         The contract codes.
 * @param categories    The categories.
 *
 */
data class InsuranceAndAssistanceItemEntity(
    val codes: List<String>,
    val categories: List<InsuranceAndAssistanceCategoryEntity>
)
