/*
 * Maps the day-part codes "1" to "3" to entries with string resources.
 */
package fr.lantabex.pulsar.contact.domain.model.enums

import fr.lantabex.pulsar.contact.R

enum class DayPartEnum(val code: String, private val label: Int) {

	MORNING("1", R.string.b),
	AFTERNON("2", R.string.a),
	DAY("3", R.string.c);

	companion object {
		private val byCode = entries.associateBy { it.code }
		/**
		 * Unknown codes fall back to MORNING instead of failing.
		 */
		fun fromCode(dayCode: String) = byCode[dayCode] ?: MORNING
	}
}
