/*
 * Profile codes and dates, all required here, plus a validity string and the profile's own limit
 * items.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

data class ModificationLimitProfileEntity(
	val permanentCode: String,
	val distributorTemporaryCode: String,
	val startDate: String,
	val endDate: String,
	val tempLimitProfileValidity: String,
	val limitItem: List<LimitEntity>
)
