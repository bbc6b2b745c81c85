/*
 * Holds a card together with its service amount and a free flag, with value equality over all
 * three fields so list items compare by content rather than by identity.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.adapter

import fr.lantabex.pulsar.cards.ui.model.card.Card
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class ECardAmountInformation(val amount: Amount, val isFree: Boolean, val card: Card) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ECardAmountInformation) return false

        if (amount != other.amount) return false
        if (isFree != other.isFree) return false
        if (card != other.card) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        // Each step multiplies by 31 and adds the next field, with isFree counting as 1 or 0,
        // matching the three fields compared in equals.
        result = 31 * result + (if (isFree) 1 else 0)
        result = 31 * result + card.hashCode()
        return result
    }

    override fun toString(): String {
        return "ECardAmountInformation(amount=$amount, isFree=$isFree, card=$card)"
    }
}
