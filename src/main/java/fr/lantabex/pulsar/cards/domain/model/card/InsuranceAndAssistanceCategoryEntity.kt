package fr.lantabex.pulsar.cards.domain.model.card

/**
 * One category of an insurance and assistance offer: its title, legal notice and items.
 */
data class InsuranceAndAssistanceCategoryEntity(
    val title: String,
    val legalNotice: String,
    val items: List<InsuranceAndAssistanceCategoryItemEntity>
)
