/*
 * Describes a card's limit-increase options: change counts, eligibility with its reason, and
 * temporary profiles; by default nothing is allowed, with reason BANK_CLOSED_SERVICE.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.cards.domain.model.thresolds.ThresholdIncreaseIneligibilityReason

data class Increase(
    val allowedChanges: Int = 0,
    val remainingChanges: Int = 0,
    val previousChanges: Int = 0,
    val eligibilityIndicator: Boolean = false,
    val ineligibilityReason: ThresholdIncreaseIneligibilityReason = ThresholdIncreaseIneligibilityReason.BANK_CLOSED_SERVICE,
    val temporaryLimitProfile: List<ModificationLimitProfile> = emptyList()
)
