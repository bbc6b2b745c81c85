/*
 * Turns a TransferAccount into a debtor account row. It maps the id, labels, BIC-based bank
 * colours and ColoredAmount the same way as the creditor row, but carries no activation, external
 * or transfer-type data.
 */
package fr.lantabex.pulsar.transfer.domain.model.uicommon

import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

data class AccountDebtorListUIModel(
    val id: String,
    val reference: String,
    val ownerLabelName: String,
    val label: String,
    val bankName: String,
    val bankPrimaryColorRes: Int,
    val bankSecondaryColorRes: Int,
    val amount: ColoredAmount,
    val isPro: Boolean,
) : AccountListBaseUIModel() {

    companion object {
        fun fromTransferAccount(
            account: TransferAccount,
        ): AccountDebtorListUIModel {
            // Each colour makes its own getBankFromBic call on the same BIC instead of sharing one
            // result.
            val bankPrimaryColorRes =
                BankEnum.getBankFromBic(account.bic).colorPrimary
            val bankSecondaryColorRes =
                BankEnum.getBankFromBic(account.bic).colorSecondary
            return AccountDebtorListUIModel(
                id = account.id,
                reference = account.reference,
                ownerLabelName = account.ownerLabelName,
                label = account.labelName,
                bankName = account.bankName,
                bankPrimaryColorRes = bankPrimaryColorRes,
                bankSecondaryColorRes = bankSecondaryColorRes,
                amount = ColoredAmount(account.amount),
                isPro = account.isPro,
            )
        }
    }
}
