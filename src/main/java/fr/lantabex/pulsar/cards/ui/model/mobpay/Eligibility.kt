/*
 * Records whether one card is eligible and the reasons it is not; defaults describe an ineligible
 * card.
 */
package fr.lantabex.pulsar.cards.ui.model.mobpay

import fr.lantabex.pulsar.comm.bapi.services.card.MobPayIneligibilityReasons

data class Eligibility (
    val cardId: String = "",
    val isEligible: Boolean = false,
    val reasons: List<MobPayIneligibilityReasons> = emptyList()
)
