/*
 * Builds picker widgets: a single-choice bottom sheet over RadioGroupDialogItem labels, and a
 * Material date picker whose calendar constraints use a validator built from a minimum date.
 */
package fr.lantabex.pulsar.transfer.ui.utils

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import fr.lantabex.pulsar.sdk.ui.utils.date.MinimumDateValidator
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialog
import java.time.LocalDateTime

/**
 * The preselected row is the first item whose code equals pickedItem's; if none matches, the -1
 * from indexOfFirst is raised to 0. The callback receives a position in items.
 */
fun createRadioGroupDialog(
    context: Context,
    @StringRes title: Int,
    items: List<RadioGroupDialogItem>,
    pickedItem: RadioGroupDialogItem,
    onItemSelected: (which: Int) -> Unit
): BottomSheetDialog = showSingleChoiceDialog(
    context,
    title = title,
    labels = items.map { it.label },
    selectedIndex = items
            .indexOfFirst { it.code == pickedItem.code }
            .coerceAtLeast(0),
    onIndexSelected = onItemSelected
)

fun createDateConstraints(minDate: LocalDateTime) =
    CalendarConstraints.Builder()
        .setValidator(MinimumDateValidator(minDate))
        .build()

/**
 * The start date is converted to epoch milliseconds for the initial selection, and the given
 * constraints are applied as they are.
 */
internal fun createDatePicker(startDate: LocalDateTime, constraint: CalendarConstraints) =
    MaterialDatePicker.Builder.datePicker()
        .setSelection(startDate.toEpochMillis())
        .setCalendarConstraints(constraint)
        .build()
