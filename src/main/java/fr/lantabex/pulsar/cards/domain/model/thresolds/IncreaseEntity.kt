/*
 * Groups change counters, an eligibility flag with its ineligibility reason, and a list of
 * temporary limit profiles.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

data class IncreaseEntity(
	val allowedChanges: Int,
	val remainingChanges: Int,
	val previousChanges: Int,
	val eligibilityIndicator: Boolean,
	val ineligibilityReason: ThresholdIncreaseIneligibilityReason,
	val tempLimitProfile: List<ModificationLimitProfileEntity>,
)
