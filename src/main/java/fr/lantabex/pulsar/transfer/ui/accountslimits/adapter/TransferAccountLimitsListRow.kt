package fr.lantabex.pulsar.transfer.ui.accountslimits.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.ui.accountslimits.model.TransferAccountLimits
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

/**
 * Rows of the transfer limits list: the section title, one row per debtor account, or a shimmer while loading.
 */
sealed class TransferAccountLimitsListRow {

    data class Title(override val text: StringFactory) : TransferAccountLimitsListRow(), TextAdapterData

    data class Account(val accountLimits: TransferAccountLimits) : TransferAccountLimitsListRow()

    object Shimmering : TransferAccountLimitsListRow()
}
