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
     * amount is wrapped with showColor false.
     */
    constructor(transferAccount: TransferAccount) : this(
        isPro = transferAccount.isPro,
        labelName = transferAccount.labelName,
        coloredAmount = ColoredAmount(
            amount = transferAccount.amount,
            showColor = false
        ),
        accountNumber = TextFormatterFactory.accountNumberFormatter
            .formatOrDefault(value = transferAccount.rib?.accountNumber),
        ownerLabelName = transferAccount.ownerLabelName,
        id = transferAccount.id
    )

}
