package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * UIModel that holds the hints and values of the edition fields of an aggregated account.
 */
data class EditionFieldsUIModel(
    val labelHint: Int,
    val label: StringFactory,
    val ownerHint: Int,
    val owner: String,
    val familyHint: Int,
    val family: StringFactory,
    val amountHint: Int,
    val amount: String,
    val deleteButtonLabel: Int,
    val canDelete: Boolean
)
