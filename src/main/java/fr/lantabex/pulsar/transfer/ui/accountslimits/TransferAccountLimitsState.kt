package fr.lantabex.pulsar.transfer.ui.accountslimits

import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.ui.accountslimits.adapter.TransferAccountLimitsListRow

/**
 * States of the transfer limits screen: rows while loading or once loaded, or a message when no account is
 * eligible or the service failed.
 */
sealed class TransferAccountLimitsState : State {

    data class Loading(val rows: List<TransferAccountLimitsListRow>) : TransferAccountLimitsState()

    data class WithTransferAccounts(val rows: List<TransferAccountLimitsListRow>) : TransferAccountLimitsState()

    data class NoTransferAccounts(val messageOptions: MessageOptions) : TransferAccountLimitsState()

    data class BapiOnError(val messageOptions: MessageOptions) : TransferAccountLimitsState()
}
