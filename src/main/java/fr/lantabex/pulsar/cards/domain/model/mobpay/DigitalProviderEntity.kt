/*
 * Records whether one provider accepts a card and, if not, its ineligibility reasons.
 */
package fr.lantabex.pulsar.cards.domain.model.mobpay

import fr.lantabex.pulsar.comm.bapi.services.card.MobPayIneligibilityReasons

data class DigitalProviderEntity(
    val id: String,
    val isEligible: Boolean,
    val reasons: List<MobPayIneligibilityReasons> = emptyList()
)
