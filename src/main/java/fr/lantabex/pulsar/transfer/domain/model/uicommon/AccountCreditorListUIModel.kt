/*
 * Turns a TransferAccount into a creditor account row for display through fromTransferAccount. The
 * BIC picks the bank colours, and the amount is wrapped in a ColoredAmount. The optional
 * activation moment is split into a date string, a time string and a display flag. A null moment
 * gives empty strings and a false flag. A moment at midnight keeps its date but leaves the time
 * empty. The class extends the sealed AccountListBaseUIModel, so code that matches on the base can
 * tell it apart from the debtor row.
 */
package fr.lantabex.pulsar.transfer.domain.model.uicommon

import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.TimeFormatter
import fr.lantabex.pulsar.sdk.utils.date.isNotMidnight
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum

data class AccountCreditorListUIModel(
    val id: String,
    val reference: String,
    val ownerLabelName: String,
    val label: String,
    val bankName: String,
    val bankColorPrimaryRes: Int,
    val bankColorSecondaryRes: Int,
    val amount: ColoredAmount,
    val isExternal: Boolean,
    val shouldDisplayActivationDate: Boolean,
    val activationDate: String,
    val activationTime: String,
    val allowedTransferTypes: List<TransferCategoryTypeEnum>,
    val isPro: Boolean,
) : AccountListBaseUIModel() {

    /**
     * True when REVOLVING appears anywhere in allowedTransferTypes, whatever the list's order or
     * duplicates.
     */
    fun hasRevolvingType(): Boolean =
        allowedTransferTypes.contains(TransferCategoryTypeEnum.REVOLVING)

    companion object {
        fun fromTransferAccount(account: TransferAccount): AccountCreditorListUIModel {
            // Both colour resources come from this one BIC lookup, while bankName is copied
            // straight from the account, so the name and the colours have separate sources.
            val bankEnum = BankEnum.getBankFromBic(account.bic)
            val dateTime = account.activationDateTime
            val activationDate = if (dateTime != null) {
                dateTime.format(DateFormatter.slashDate)
            } else ""
            // The time is dropped for a midnight value, so an activation at 00:00 shows only its
            // slash date and activationTime stays empty.
            val activationTime = if (dateTime != null && dateTime.isNotMidnight()) {
                dateTime.format(TimeFormatter.hFormatter)
            } else ""
            return AccountCreditorListUIModel(
                id = account.id,
                reference = account.reference,
                ownerLabelName = account.ownerLabelName,
                label = account.labelName,
                bankName = account.bankName,
                bankColorPrimaryRes = bankEnum.colorPrimary,
                bankColorSecondaryRes = bankEnum.colorSecondary,
                amount = ColoredAmount(account.amount),
                isExternal = account.thirdPartyAccount,
                shouldDisplayActivationDate = account.activationDateTime != null,
                activationDate = activationDate,
                activationTime = activationTime,
                allowedTransferTypes = account.allowedTransferTypes,
                isPro = account.isPro,
            )
        }
    }
}
