/*
 * Enumerates weekdays with codes "1" for Monday to "7" for Sunday, converts from dates and codes,
 * and builds a week ordered from a given day. Code lookups go through a map keyed by code.
 */
package fr.lantabex.pulsar.contact.domain.model.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R
import java.time.DayOfWeek
import java.time.LocalDate

enum class DaysEnum(val code: String, @StringRes val label: Int) {

	MONDAY("1", R.string.e),
	TUESDAY("2", R.string.n),
	WEDNESDAY("3", R.string.o),
	THURSDAY("4", R.string.m),
	FRIDAY("5", R.string.d),
	SATURDAY("6", R.string.k),
	SUNDAY("7", R.string.l);

	companion object {
		private val byCode = entries.associateBy { it.code }

		fun fromDate(localDate: LocalDate): DaysEnum =
			when (localDate.dayOfWeek) {
				DayOfWeek.MONDAY -> MONDAY
				DayOfWeek.TUESDAY -> TUESDAY
				DayOfWeek.WEDNESDAY -> WEDNESDAY
				DayOfWeek.THURSDAY -> THURSDAY
				DayOfWeek.FRIDAY -> FRIDAY
				DayOfWeek.SATURDAY -> SATURDAY
				DayOfWeek.SUNDAY -> SUNDAY
				else -> MONDAY
			}

		/**
		 * Unknown codes return MONDAY rather than null.
		 */
		fun fromCode(dayCode: String) = byCode[dayCode] ?: MONDAY

		/**
		 * Rotates the week so it starts at currentDay, e.g. THURSDAY (code 4) gives codes 4 to 7,
		 * then 1 to 3, seven days in all.
		 */
		fun getDaysStartingFrom(currentDay: DaysEnum): List<DaysEnum> {
			val listOfDays = mutableListOf<DaysEnum>()
			val startDay = currentDay.code.toInt()

			// From currentDay to end of the week
			for (dayCode in startDay..byCode.size) {
				listOfDays += fromCode(dayCode.toString())
			}

			// From 1st day of the week to currentDay - 1
			for (dayCode in 1 until startDay) {
				listOfDays += fromCode(dayCode.toString())
			}

			return listOfDays
		}
	}
}
