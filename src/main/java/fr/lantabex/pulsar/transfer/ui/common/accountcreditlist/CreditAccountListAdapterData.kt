package fr.lantabex.pulsar.transfer.ui.common.accountcreditlist

import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountCreditorListUIModel

/**
 * Pairs the selected debtor account with a creditor row's display model. The adapter compares row
 * ids against account.id.
 */
interface CreditAccountListAdapterData {
    val account: TransferAccount

    val uiModel: AccountCreditorListUIModel
}
