/*
 * Holds the header data for a transaction detail screen: a balance to display, a name, and a
 * string resource for the transaction type. The secondary constructor derives all three values
 * from a Transaction and a non-null Amount.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.coloredAmountToHeaderBalance
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.utils.extension.signLabel
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

data class TransactionDetailHeader(
    val amount: HeaderBalance,
    val name: StringFactory,
    @StringRes val type: Int
) {
    /**
     * Wraps the amount in a ColoredAmount that uses primaryAmountColor in the first and third
     * colour slots and secondaryAmountColor in the second, then converts it to a HeaderBalance.
     * The name is the transaction label when that label is non-null and non-empty; otherwise it
     * falls back to amountNotNull.signLabel().
     */
    constructor(
        transaction: Transaction,
        amountNotNull: Amount
    ) : this(
        amount = ColoredAmount(
            amountNotNull,
            R.attr.primaryAmountColor,
            R.attr.secondaryAmountColor,
            R.attr.primaryAmountColor
        ).coloredAmountToHeaderBalance(),
        name = transaction.label
            ?.takeIf { it.isNotEmpty() }
            ?.fromText() ?: amountNotNull.signLabel(),
        type = transaction.type.labelRes
    )
}
