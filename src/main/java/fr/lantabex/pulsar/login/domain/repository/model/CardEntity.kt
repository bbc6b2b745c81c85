/*
 * Holds one card's optional network type, range, masked number, label, holder and amount, and
 * converts them into AugmentedCardDetails for the account-level mapping. Equality and hashing are
 * written by hand over all six fields, with null fields equal to each other and hashing to 0, so
 * equal cards always share a hash.
 */
package fr.lantabex.pulsar.login.domain.repository.model

import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedCardDetails
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class CardEntity(
    private val networkType: String?,
    private var range: String?,
    private val primaryAccountNumberMask: String?,
    private val cardLabel: String?,
    private val cardHolder: String?,
    private val amount: Amount?
) {

    /**
     * range is made non-null with orEmpty while the other strings go through orDefault; amount is
     * passed on still nullable.
     */
    fun toAugmentedCardDetails() = AugmentedCardDetails(
        networkType.orDefault(),
        range.orEmpty(),
        primaryAccountNumberMask.orDefault(),
        cardLabel.orDefault(),
        cardHolder.orDefault(),
        amount
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardEntity) return false

        if (networkType != other.networkType) return false
        if (range != other.range) return false
        if (primaryAccountNumberMask != other.primaryAccountNumberMask) return false
        if (cardLabel != other.cardLabel) return false
        if (cardHolder != other.cardHolder) return false
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from networkType's hash, or 0 when it is null, then applies 31 * result + next
        // for each later field; with all six fields null, every step yields 0 and the hash is 0.
        var result = networkType?.hashCode() ?: 0
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + (primaryAccountNumberMask?.hashCode() ?: 0)
        result = 31 * result + (cardLabel?.hashCode() ?: 0)
        result = 31 * result + (cardHolder?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all six fields, including the masked number and the holder.
     */
    override fun toString(): String =
        "CardEntity(networkType=$networkType, range=$range, primaryAccountNumberMask=$primaryAccountNumberMask, cardLabel=$cardLabel" +
            ", cardHolder=$cardHolder, amount=$amount)"
}
