/*
 * Holds one card's network, range, masked number, label, holder and optional amount, and converts
 * it into a QuickBalanceRow.Card. In that row the number text takes only the last four characters
 * of the mask through takeLast(4), so a mask ending in 1234 shows 1234, and a mask shorter than
 * four characters is shown whole. The icon comes from the card type resolved from network and
 * range. Value equality and hashing cover all six fields.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.model

import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * Every property is a val, so an instance's equality and hash stay fixed once it is built.
 */
class AugmentedCardDetails(
    val networkType: String,
    val range: String,
    val primaryAccountNumberMask: String,
    val cardLabel: String,
    val cardHolder: String,
    val amount: Amount?
) {

    /**
     * The mask doubles as the id. The row has no loader and no sync error.
     */
    fun toCardRow(hasCardBelow: Boolean) =
        QuickBalanceRow.Card(
            id = primaryAccountNumberMask,
            icon = CardType.fromNetworkAndRange(network = networkType, range = range).icon,
            owner = cardHolder,
            incur = amount?.let { ColoredAmount(it) },
            number = R.string.quick_balance_card_masked_number.fromResources(primaryAccountNumberMask.takeLast(4)),
            label = cardLabel.fromText(),
            syncError = null,
            loader = false,
            hasCardBelow = hasCardBelow
        )

    /**
     * Two cards are equal only when all six fields match, with the amounts compared through
     * Amount's own equals and two null amounts counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AugmentedCardDetails) return false

        if (networkType != other.networkType) return false
        if (range != other.range) return false
        if (primaryAccountNumberMask != other.primaryAccountNumberMask) return false
        if (cardLabel != other.cardLabel) return false
        if (cardHolder != other.cardHolder) return false
        if (amount != other.amount) return false

        return true
    }

    /**
     * The hash uses the same 31-multiplier scheme as AugmentedAccountDetails, and a null amount
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = networkType.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + primaryAccountNumberMask.hashCode()
        result = 31 * result + cardLabel.hashCode()
        result = 31 * result + cardHolder.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    /**
     * The masked number is printed as stored, not trimmed to four characters as it is in the row.
     */
    override fun toString(): String {
        return "AugmentedCardDetails(" +
                "networkType=$networkType, " +
                "range=$range, " +
                "primaryAccountNumberMask=$primaryAccountNumberMask, " +
                "cardLabel=$cardLabel, " +
                "cardHolder=$cardHolder, " +
                "amount=$amount" +
                ")"
    }
}
