/*
 * Keeps the period being picked as a working date, seeded from the period manager, and turns it
 * into a SelectionState of month or year chips. Year steps and chip clicks change only this
 * working date, with the manager clamping year steps, and then publish a rebuilt state.
 * confirmSelection is the one place that writes granularity and date back to the manager.
 */
package fr.lantabex.pulsar.accountssdk.ui.periodselection

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

class PeriodSelectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val periodManager: PeriodManager,
    private val granularity: PeriodGranularity
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Re-read in startLoading, so the first state shown reflects the manager's date at that
     * moment.
     */
    private var date = periodManager.selectedDate

    private fun buildSelectionState(): SelectionState {
        return if (granularity == PeriodGranularity.MONTH) {
            // Each arrow is enabled only while the year can still move toward the manager's
            // bounds.
            SelectionState.Month(
                nextEnabled = date.year < periodManager.mostRecentDate.year,
                previousEnabled = date.year > periodManager.minDate.year,
                selectedYear = date.year.toString(),
                periods = buildMonthPeriods()
            )
        } else {
            SelectionState.Year(
                periods = buildYearPeriods()
            )
        }
    }

    private fun buildMonthPeriods(): List<Period> = Month.entries.map { month ->
        Period(
            label = month.getDisplayName(TextStyle.SHORT, Locale.FRANCE).capitalizeFirst(),
            isSelected = month == date.month,
            isEnabled = month.isMonthInRange()
        )
    }

    private fun buildYearPeriods(): List<Period> {
        return (periodManager.minDate.year..periodManager.mostRecentDate.year).map { year ->
            Period(
                label = year.toString(),
                isSelected = year == date.year,
                isEnabled = true
            )
        }
    }

    /**
     * Compares day 2 of this month against day 1 of the min month and day 3 of the most recent
     * month, so only the month counts. With minDate in mid-March and mostRecentDate in late June
     * of the same year, March through June are enabled, while February and July are not.
     */
    private fun Month.isMonthInRange(): Boolean {
        val minDate = periodManager.minDate.withDayOfMonth(1)
        val maxDate = periodManager.mostRecentDate.withDayOfMonth(3)
        val currentMonthDate = LocalDate.of(date.year, this.value, 2)
        return currentMonthDate in (minDate..maxDate)
    }

    fun getAvailableGranularities(withYearsSelection: Boolean) = listOfNotNull(
        PeriodGranularity.MONTH,
        PeriodGranularity.YEAR.takeIf { withYearsSelection }
    )

    fun onNextYear() {
        action {
            date = periodManager.clampDate(date.plusYears(1))
            setState(buildSelectionState())
        }
    }

    fun onPeriodSelected(position: Int) {
        action {
            if (granularity == PeriodGranularity.MONTH) {
                // Position 0 is January, and the day is reset to 1.
                date = date.withMonth(position + 1).withDayOfMonth(1)
            } else {
                // Year chips start at minDate's year, so position 2 maps to minDate.year + 2, on
                // January 1.
                date = date.withYear(periodManager.minDate.year + position).withMonth(1).withDayOfMonth(1)
            }
            setState(buildSelectionState())
        }
    }

    fun onPreviousYear() {
        action {
            date = periodManager.clampDate(date.minusYears(1))
            setState(buildSelectionState())
        }
    }

    fun confirmSelection() {
        periodManager.granularity = granularity
        // Granularity is set first, then the working date is handed over.
        periodManager.setSelectedDate(date)
    }

    fun startLoading() {
        date = periodManager.selectedDate
        action {
            setState(buildSelectionState())
        }
    }
}
