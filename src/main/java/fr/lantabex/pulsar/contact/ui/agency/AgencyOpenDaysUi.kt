/*
 * Turns an agency's opening entries into one display row per day, starting from the day of a given
 * date, and derives an open or closed status for that first day. buildOpenDays fills a fresh
 * mutable instance per day from its morning, afternoon and whole-day entries. buildCurrentDay and
 * hasExceptionalDay then read that list. The literal "CLOSED" in openingDaySchedule is the
 * sentinel the builder writes and the readers test.
 */
package fr.lantabex.pulsar.contact.ui.agency

import android.content.Context
import android.graphics.Typeface
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.domain.model.agency.Agency
import fr.lantabex.pulsar.contact.domain.model.agency.AgencyOpenDaysItem
import fr.lantabex.pulsar.contact.domain.model.enums.AgencyOpenIndicatorEnum
import fr.lantabex.pulsar.contact.domain.model.enums.DayPartEnum
import fr.lantabex.pulsar.contact.domain.model.enums.DaysEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import java.time.LocalDate

/**
 * The companion builders fill these fields step by step; the typeface fields hold Typeface style
 * constants and stay NORMAL when no builder step sets them.
 */
data class AgencyOpenDaysUi(
    var dayLabel: Int = R.string.agency_day_label,
    var openingDaySchedule: String? = null,
    var openingDayScheduleTypeFace: Int = Typeface.NORMAL,
    var closingDaySchedule: String? = null,
    var closingDayScheduleTypeFace: Int = Typeface.NORMAL,
    var typeFaceDayLabel: Int = Typeface.NORMAL,
    var isOpen: Boolean = false
) {

    val schedule: String
        get() {
            // Prefers the afternoon range over the opening one and keeps the text before the first
            // " - ", or the whole string if there is none; "*14:00 - 18:00" gives "*14:00", then
            // "14:00". Null on both sides gives an empty string.
            val schedule = (closingDaySchedule?.substringBefore(" - ")
                ?: openingDaySchedule?.substringBefore(" - ")).orEmpty()

            // Retire le marqueur de jour exceptionnel
            return if (schedule.startsWith("*")) schedule.drop(1) else schedule
        }

    val openingStartTime: String
        get() = openingDaySchedule?.substringAfterLast(" - ").orEmpty()

    // Renvoie le créneau d'ouverture, avec le libellé de fermeture à la place de "CLOSED"
    fun getOpeningScheduleText(context: Context): String {
        // A null schedule gives an empty string.
        return if(openingDaySchedule == "CLOSED") context.getString(R.string.agency_closed_label)
        else openingDaySchedule.orEmpty()
    }

    companion object{

        private fun findDaySchedule(
            dayCode: String,
            dayPartCode: String,
            agency: Agency
        ): AgencyOpenDaysItem? =
            agency.agencyOpenDays.find { it.day.code == dayCode && it.dayOpeningCode.code == dayPartCode }

        private fun computeScheduleType(
            index: Int,
            daySchedule: AgencyOpenDaysItem
        ): Int = when {
            isFirstDayOpenAndAvailable(index, daySchedule) -> Typeface.BOLD_ITALIC
            isFirstDayOpen(index, daySchedule) -> Typeface.BOLD
            !isFirstDay(index) && daySchedule.appointmentOnlyIndicator -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }


        private fun isFirstDay(index: Int) = index == 0

        private fun isFirstDayOpen(index: Int, daySchedule: AgencyOpenDaysItem) =
            isFirstDay(index) && daySchedule.open

        private fun isFirstDayOpenAndAvailable(index: Int, daySchedule: AgencyOpenDaysItem) =
            isFirstDayOpen(index, daySchedule) && daySchedule.appointmentOnlyIndicator

        private fun applyMorningSchedule(
            agencyOpenDaysUi: AgencyOpenDaysUi,
            morningDaySchedule: AgencyOpenDaysItem,
            index: Int
        ) {
            agencyOpenDaysUi.openingDaySchedule = morningDaySchedule.getTimeRange()
            agencyOpenDaysUi.openingDayScheduleTypeFace = computeScheduleType(index, morningDaySchedule)
        }

        private fun applyAfternoonSchedule(
            agencyOpenDaysUi: AgencyOpenDaysUi,
            afternoonDaySchedule: AgencyOpenDaysItem,
            index: Int
        ) {
            agencyOpenDaysUi.closingDaySchedule = afternoonDaySchedule.getTimeRange()
            agencyOpenDaysUi.closingDayScheduleTypeFace = computeScheduleType(index, afternoonDaySchedule)
        }

        private fun applyClosedSchedule(
            agencyOpenDaysUi: AgencyOpenDaysUi,
            index: Int
        ) {
            // Only the opening fields are set; the closing fields keep their null and NORMAL
            // defaults.
            agencyOpenDaysUi.openingDaySchedule = "CLOSED"
            agencyOpenDaysUi.openingDayScheduleTypeFace = if (isFirstDay(index)) Typeface.BOLD
            else Typeface.NORMAL
        }


        fun buildOpenDays(agency: Agency, localDate: LocalDate): List<AgencyOpenDaysUi> {
            return DaysEnum.getDaysStartingFrom(DaysEnum.fromDate(localDate))
                .mapIndexed { index: Int, dayEnum: DaysEnum ->

                    val agencyOpenDaysUi = AgencyOpenDaysUi()

                    agencyOpenDaysUi.dayLabel = dayEnum.label
                    // Index 0 is the day of localDate, the only row styled bold.
                    agencyOpenDaysUi.typeFaceDayLabel = if (isFirstDay(index)) Typeface.BOLD else Typeface.NORMAL

                    val morningDaySchedule = findDaySchedule(dayEnum.code, DayPartEnum.MORNING.code, agency)
                    val afternoonDaySchedule = findDaySchedule(dayEnum.code, DayPartEnum.AFTERNON.code, agency)
                    val wholeDaySchedule = findDaySchedule(dayEnum.code, DayPartEnum.DAY.code, agency)

                    agencyOpenDaysUi.isOpen = (morningDaySchedule?.open == true || afternoonDaySchedule?.open == true || wholeDaySchedule?.open == true)

                    // The sentinel is written only when the day has no entry at all; entries that
                    // are not marked open keep their time ranges, and isOpen stays false.
                    if (morningDaySchedule == null && afternoonDaySchedule == null && wholeDaySchedule == null) {
                        applyClosedSchedule(agencyOpenDaysUi, index)
                    }

                    morningDaySchedule?.let { applyMorningSchedule(agencyOpenDaysUi, it, index) }

                    afternoonDaySchedule?.let { applyAfternoonSchedule(agencyOpenDaysUi, it, index) }

                    // Running after the morning step, a whole-day entry overwrites any morning
                    // range for the same day.
                    wholeDaySchedule?.let{ applyMorningSchedule(agencyOpenDaysUi, it, index) }
                    agencyOpenDaysUi
                }
        }



        fun buildCurrentDay(agency: Agency?, localDate: LocalDate): AgencyOpenCurrentDayUi {
            return if (agency == null) AgencyOpenCurrentDayUi(AgencyOpenIndicatorEnum.Closed)
            else {
                val openDays = buildOpenDays(agency,localDate)
                // Rows are read by position, so buildOpenDays must return at least two of them.
                val currentDay = openDays[0]
                val nextDay = openDays[1]
                when {
                    currentDay.isOpen -> AgencyOpenCurrentDayUi(
                        AgencyOpenIndicatorEnum.Opened(
                            fromResources(
                                id = R.string.agency_opened_label,
                                currentDay.schedule
                            )
                        ),
                        currentDay.openingDayLabel
                    )
                    // Catches any day that is not open but has an entry, including one whose
                    // opening schedule is null because it has only an afternoon entry; past here
                    // the opening schedule is "CLOSED".
                    !currentDay.isOpen && currentDay.openingDaySchedule != "CLOSED" -> AgencyOpenCurrentDayUi(AgencyOpenIndicatorEnum.Closed)
                    // No entries today and none tomorrow gives ClosedMultipleDays; no entries
                    // today but a morning entry tomorrow falls through to ClosedWholeDay.
                    currentDay.openingDaySchedule == "CLOSED" && nextDay.openingDaySchedule == "CLOSED" -> AgencyOpenCurrentDayUi(
                        AgencyOpenIndicatorEnum.ClosedMultipleDays
                    )
                    currentDay.openingDaySchedule == "CLOSED" -> AgencyOpenCurrentDayUi(AgencyOpenIndicatorEnum.ClosedWholeDay)
                    else -> AgencyOpenCurrentDayUi(AgencyOpenIndicatorEnum.Closed)
                }
            }
        }

        fun hasExceptionalDay(openDaysList: List<AgencyOpenDaysUi>) : Boolean {
            // Returns true at the first row where either schedule contains "*" anywhere, not only
            // at the start; an empty list gives false.
            openDaysList.forEach{
                if((it.openingDaySchedule?.contains("*") == true) || (it.closingDaySchedule?.contains("*") == true)) {
                    return true
                }
            }
            return false
        }
    }
}
