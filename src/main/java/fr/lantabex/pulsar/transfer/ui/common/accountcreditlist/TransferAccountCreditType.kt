package fr.lantabex.pulsar.transfer.ui.common.accountcreditlist

import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListType
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListType.CREDITOR

/**
 * Types of accounts to display in creditor tabs.
 *
 * @param title the resource id string tab title
 */
sealed class TransferAccountCreditType(
    @StringRes val title: Int,
    val transferAccountListType: TransferAccountListType
) {

    /**
     * Both tabs use the CREDITOR list type, so they differ only by title.
     */
    data object TransferAccountCreditTypeMyAccounts :
        TransferAccountCreditType(R.string.u0, CREDITOR)

    /**
     * Only shown when the third-party filter keeps at least one account.
     */
    data object TransferAccountCreditTypeThirdPartAccounts :
        TransferAccountCreditType(R.string.t4, CREDITOR)
}
