package fr.lantabex.pulsar.sdk.ui.utils.date

import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize

/**
 * Helper class to invalidate a date after a maximum date.
 *
 * @property maximumDate the upper boundary of the range (inclusive).
 */
@Parcelize
class MaximumDateValidator(private val maximumDate: Long) : CalendarConstraints.DateValidator, Parcelable {

    /**
     * The bound is inclusive, so a date equal to maximumDate is still valid.
     */
    override fun isValid(date: Long): Boolean {
        return date <= maximumDate
    }
}
