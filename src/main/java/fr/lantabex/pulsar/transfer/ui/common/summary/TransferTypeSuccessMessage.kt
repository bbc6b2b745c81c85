package fr.lantabex.pulsar.transfer.ui.common.summary

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Title, description and footnote of the modal shown after a transfer is created.
 */
interface TransferTypeSuccessMessage {
    val title: StringFactory
    val description: StringFactory
    val footnote: StringFactory
}
