/*
 * Defines the closed set of row kinds that a transfer account list can hold, so a when over
 * TransferAccountListRow covers every case: a debit account row, a credit account row and a plain
 * message row.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountlist.row

import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountCreditorListUIModel
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountDebtorListUIModel
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.CreditAccountListAdapterData
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.DebitAccountListAdapterData

sealed interface TransferAccountListRow {
    /**
     * Also serves as DebitAccountListAdapterData by overriding its account and debtorId, so the
     * same value can feed that adapter.
     */
    data class AccountDebit(
        override val account: AccountDebtorListUIModel,
        override val debtorId: String
    ) : TransferAccountListRow, DebitAccountListAdapterData

    data class AccountCredit(
        override val uiModel: AccountCreditorListUIModel,
        override val account: TransferAccount
    ) : TransferAccountListRow, CreditAccountListAdapterData

    /**
     * Carries only text and no account.
     */
    data class AccountListInfoUIModel(val message: String): TransferAccountListRow
}
