package fr.lantabex.pulsar.sdk.ui.utils.date

import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * Helper class to invalidate a date before a minimum date.
 *
 * @property minimumDate the lower boundary of the range (inclusive).
 */
@Parcelize
class MinimumDateValidator(private val minimumDate: Long) : CalendarConstraints.DateValidator, Parcelable {

    constructor(minLocalDate: LocalDate) : this(minLocalDate.toEpochMillis())

    /**
     * The time of day is dropped, so any time on a given day gives the same minimum as that
     * LocalDate.
     */
    constructor(minLocalDateTime: LocalDateTime) : this(minLocalDateTime.toLocalDate())

    override fun isValid(date: Long): Boolean {
        // The bound is inclusive, so a date equal to minimumDate is valid.
        return date >= minimumDate
    }
}
