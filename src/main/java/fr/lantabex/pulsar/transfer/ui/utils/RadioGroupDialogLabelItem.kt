/*
 * A data implementation of RadioGroupDialogItem that holds the code and label as given.
 */
package fr.lantabex.pulsar.transfer.ui.utils

data class RadioGroupDialogLabelItem(
    override val code: String,
    override val label: String
) : RadioGroupDialogItem
