/*
 * Wraps an account UI model and an id as one row of the eligible-account list, exposing both
 * through DebitAccountListAdapterData.
 */
package fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row

import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountDebtorListUIModel
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.DebitAccountListAdapterData

internal sealed interface TransferPtoPAccountEligibleListRow {

    /**
     * Both constructor values stay private; readers see them only through account and through
     * debtorId, which returns creditorId.
     */
    data class AccountDebit(
        private val accountDebtorListUIModel: AccountDebtorListUIModel,
        private val creditorId: String,
    ) : TransferPtoPAccountEligibleListRow, DebitAccountListAdapterData {

        override val account: AccountDebtorListUIModel
            get() = this.accountDebtorListUIModel

        override val debtorId: String
            get() = creditorId
    }
}
