/*
 * Item model contract: the account to display and the selected debtor's id.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountdebitlist

import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountDebtorListUIModel

interface DebitAccountListAdapterData {
    val account: AccountDebtorListUIModel
    val debtorId: String
}
