/*
 * Extension functions that turn augmented account and card details into rows by calling the
 * Account and Card secondary constructors, passing the position flags through unchanged.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.model

import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedCardDetails

fun AugmentedAccountDetails.toAccountRow(
    isFirst: Boolean
): QuickBalanceRow.Account {
    return QuickBalanceRow.Account(accountDetails = this, isFirst = isFirst)
}

fun AugmentedCardDetails.toCardRow(
    hasCardBelow: Boolean
): QuickBalanceRow.Card {
    return QuickBalanceRow.Card(cardDetails = this, hasCardBelow = hasCardBelow)
}
