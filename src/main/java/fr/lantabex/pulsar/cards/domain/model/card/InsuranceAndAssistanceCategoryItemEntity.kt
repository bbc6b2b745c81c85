package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Entity that corresponds to an insurance and assistance category item of a card.
 *
 * @param title             The title.
 * @param subTitle          The subtitle.
 * @param details           The details.
 * @param formattedDetails  The formatted details.
 * @param enabled           Flag that indicates if the category is enabled.
 *
 */
data class InsuranceAndAssistanceCategoryItemEntity(
    val title: String,
    val subTitle: String,
    val details: String,
    val formattedDetails: String,
    val enabled: Boolean
)
