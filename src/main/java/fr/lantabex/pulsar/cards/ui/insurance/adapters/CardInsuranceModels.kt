package fr.lantabex.pulsar.cards.ui.insurance.adapters

import fr.lantabex.pulsar.cards.domain.model.card.InsuranceAndAssistanceCategoryEntity
import fr.lantabex.pulsar.cards.domain.model.card.InsuranceAndAssistanceCategoryItemEntity

/**
 * The rows of the insurance and assistance list: the card title, a category header, one of its
 * items and a mention of the footer.
 */
internal data class CardInsuranceTitle(val title: String) : CardInsuranceAndAssistanceHolderModel

internal data class CardInsuranceCategory(
    val category: InsuranceAndAssistanceCategoryEntity
) : CardInsuranceAndAssistanceHolderModel

internal data class CardInsuranceCategoryItem(
    val item: InsuranceAndAssistanceCategoryItemEntity
) : CardInsuranceAndAssistanceHolderModel

internal data class CardInsuranceMention(val text: String) : CardInsuranceAndAssistanceHolderModel
