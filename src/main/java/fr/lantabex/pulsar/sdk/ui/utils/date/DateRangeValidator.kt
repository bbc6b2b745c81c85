package fr.lantabex.pulsar.sdk.ui.utils.date

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/**
 * Helper class to invalidate a date if it is not in a minimum and a maximum date range.
 *
 * @property minimumDate the lower boundary of the range (inclusive)
 * @property maximumDate the upper boundary of the range (inclusive)
 */
class DateRangeValidator(private val minimumDate: Long, private val maximumDate: Long) : CalendarConstraints.DateValidator, Parcelable {
    override fun isValid(date: Long): Boolean {
        // Both bounds are inclusive. If minimumDate is greater than maximumDate, no date is valid.
        return date <= maximumDate && minimumDate <= date
    }

    /**
     * The read order must match writeToParcel: minimum first, then maximum.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Swapping these writes would swap the bounds when the validator is restored.
        parcel.writeLong(minimumDate)
        parcel.writeLong(maximumDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateRangeValidator> {
        override fun createFromParcel(parcel: Parcel): DateRangeValidator {
            return DateRangeValidator(parcel)
        }

        override fun newArray(size: Int): Array<DateRangeValidator?> {
            return arrayOfNulls(size)
        }
    }
}
