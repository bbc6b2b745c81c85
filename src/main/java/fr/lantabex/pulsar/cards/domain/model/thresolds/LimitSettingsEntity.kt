/*
 * Optional limit list, one profile, and the active type kept as a plain string rather than the
 * enum.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

data class LimitSettingsEntity(
	val limits: List<LimitEntity>?,
	val limitProfile: LimitProfileEntity,
	val activeProfileTypeCode: String
)
