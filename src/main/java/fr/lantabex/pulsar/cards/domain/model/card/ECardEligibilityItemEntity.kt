/*
 * Records a card's eligibility flag and a contract price that may be null.
 */
package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class ECardEligibilityItemEntity(
    val cardId: String,
    val cardEligibilityIndicator: Boolean,
    val eCardContractPrice: Amount?
)
