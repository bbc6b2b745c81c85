/*
 * Pairs a card id with its e-card eligibility flag and optional contract price.
 */
package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class ECardEligibilityEntity(
    val cardId: String,
    val cardEligibilityIndicator: Boolean,
    val eCardContractPrice: Amount?
)
