/*
 * Profile codes and a date range, all strings that default to empty.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

data class LimitProfileEntity(
	val permanentCode: String = "",
	val distributorTemporaryCode: String = "",
	val startDate: String = "",
	val endDate: String = "",
)
