/*
 * Holds the display data for one card: label and bank-and-card-number texts, plus an optional
 * colored amount, owner, and current and next incur label-amount pairs.
 */
package fr.lantabex.pulsar.accounts.ui.product.card

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class CardInformation(
    val cardLabel: StringFactory,
    val bankAndCardNumber: StringFactory,
    val amount: ColoredAmount?,
    val cardOwner: String?,
    val currentIncur: Pair<StringFactory, Amount>?,
    val nextIncur: Pair<StringFactory, Amount>?
)
