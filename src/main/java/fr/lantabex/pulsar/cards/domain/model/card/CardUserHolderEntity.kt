package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem

/**
 * Entity that corresponds to a card holder.
 *
 * @param holderName                The holder's name.
 * @param holderCompanyName         The holder's company name.
 * @param holderLegalCapacityCode   The holder's legal capacity code.
 * @param monthsBeforeMajority      If minor => months before reaching the age of majority,
 *                                  else => null.
 * @param userTypeCode              The user type code (ex: OWNED).
 * @param userTypeLabel             The user type label.
 * @param userProfileCode           The user profile code.
 *
 */
data class CardUserHolderEntity(
    val holderName: String = "",
    val holderCompanyName: String = "",
    val holderLegalCapacityCode: String = "",
    val monthsBeforeMajority: Int? = null,
    val userTypeCode: String = CardHolderMenuItem.OWNED.code,
    val userTypeLabel: String = "",
    val userProfileCode: String = ""
)
