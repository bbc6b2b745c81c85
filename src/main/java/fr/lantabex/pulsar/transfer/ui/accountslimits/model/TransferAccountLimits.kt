package fr.lantabex.pulsar.transfer.ui.accountslimits.model

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory

data class TransferAccountLimits(
    val isPro: Boolean,
    val labelName: String,
    val coloredAmount: ColoredAmount,
    val accountNumber: String,
    val ownerLabelName: String,
    val id: String
) {

    /**
     * Builds the row from a domain account. A missing rib passes null to formatOrDefault, and the
     * amount is shown in the plain text colour, whatever its sign.
     */
    constructor(transferAccount: TransferAccount) : this(
        isPro = transferAccount.isPro,
        labelName = transferAccount.labelName,
        coloredAmount = ColoredAmount(
            text = transferAccount.amount.formatted(),
            colorAttr = android.R.attr.textColorPrimary
        ),
        accountNumber = TextFormatterFactory.accountNumberFormatter
            .formatOrDefault(textToFormat = transferAccount.rib?.accountNumber),
        ownerLabelName = transferAccount.ownerLabelName,
        id = transferAccount.id
    )

}
