/*
 * Supplies a date row's optional start and end dates and the string resources titling each.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import androidx.annotation.StringRes
import java.time.LocalDate

interface DateAdapterData {

    val startDate: LocalDate?

    val endDate: LocalDate?

    @get:StringRes
    val endDateTitle: Int

    @get:StringRes
    val startDateTitle: Int
}
