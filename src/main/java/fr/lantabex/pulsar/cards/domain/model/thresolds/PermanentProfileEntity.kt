/*
 * Card id and eligibility flag, with permanent limit profiles held as modification records.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

data class PermanentProfileEntity(
	val cardId: String,
	val eligibilityIndicator: Boolean,
	val permanentLimitProfile: List<ModificationLimitProfileEntity>,
)
