/*
 * Renders a list row with a start and an end date field, each filled through a Material date
 * picker instead of the keyboard. bind fills each field from the model, flags it with an error
 * when its date is null, then passes it to setDateEditText, which wires focus, click and
 * validation. Focus and click both lead to showDatePicker, which reports the picked date through
 * the matching constructor callback and writes it into the field. Both fields share the fragment
 * manager, and a tag on it keeps just one picker on screen.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxDatePickerAdapterBinding
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setValidation
import java.time.LocalDate

internal class DigitalBoxDatePickerAdapter<T>(
    model: T,
    private val fragmentManager: FragmentManager,
    private val onStartDateChanged: (LocalDate?) -> Unit,
    private val onEndDateChanged: (LocalDate?) -> Unit,
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.digital_box_date_picker_adapter,
) where T : DateAdapterData {

    /**
     * The date argument is captured at bind time, so the picker preselects the model's date from
     * the last bind, not one picked since.
     */
    private fun setDateEditText(
        layout: TextInputLayout,
        dateField: TextInputEditText,
        @StringRes titleRes: Int,
        date: LocalDate?,
        onDateChanged: (LocalDate?) -> Unit
    ) {
        // Keeps the soft keyboard down, so the field is filled only through the picker.
        dateField.showSoftInputOnFocus = false
        dateField.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) showDatePicker(dateField, titleRes, date, onDateChanged)
        }
        // Needed beside the focus listener: a tap on a field that already has focus fires a click
        // but no focus change.
        dateField.setOnClickListener {
            showDatePicker(dateField, titleRes, date, onDateChanged)
        }
        // The field validates only while its text is non-empty; clearing it reports null to the
        // caller.
        layout.setValidation(
            doValidate = { dateField.text?.isNotEmpty() == true },
            onClear = { onDateChanged(null) }
        )
    }

    private fun showDatePicker(
        dateField: TextInputEditText,
        @StringRes titleRes: Int,
        date: LocalDate?,
        onDateChanged: (LocalDate?) -> Unit
    ) {
        val builder =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(titleRes)
                .setSelection(date?.toEpochMillis())

        val picker: MaterialDatePicker<Long> = builder.build()

        // The selection arrives as epoch milliseconds; it becomes a LocalDate, goes to the caller
        // first, then is shown in slash format.
        val callback = { selection: Long ->
            val selectedDate = dateFromEpochMillis(selection)
            onDateChanged(selectedDate)
            dateField.setText(selectedDate.format(DateFormatter.slashDate))
        }
        picker.addOnPositiveButtonClickListener(callback)

        // Avoid stacking a second picker when one is already displayed
        val dialog = fragmentManager.findFragmentByTag(DATE_PICKER_TAG)
        // A tagged picker still attached means one is already open, so a focus change and a click
        // arriving together open it once.
        if (dialog == null || !dialog.isAdded) {
            picker.show(fragmentManager, DATE_PICKER_TAG)
        }
    }

    override fun BaseViewHolder.bind() {
        val binding = DigitalBoxDatePickerAdapterBinding.bind(itemView)

        val context = itemView.context

        // Start date
        binding.firstLayout.hint = context.getString(model.startDateTitle)
        binding.firstInput.setText(
            model.startDate?.formatMonth()
        )
        // A missing date shows the error even before the user touches the field.
        binding.firstLayout.error =
            if (model.startDate == null) context.getString(R.string.budget_from_date_error)
            else null
        setDateEditText(
            layout = binding.firstLayout,
            dateField = binding.firstInput,
            model.startDateTitle,
            date = model.startDate,
            onDateChanged = onStartDateChanged
        )

        // End date
        binding.secondLayout.hint = context.getString(model.endDateTitle)
        binding.secondInput.setText(
            model.endDate?.formatMonth()
        )
        binding.secondLayout.error =
            if (model.endDate == null) context.getString(R.string.budget_from_date_error)
            else null
        setDateEditText(
            layout = binding.secondLayout,
            dateField = binding.secondInput,
            model.endDateTitle,
            date = model.endDate,
            onDateChanged = onEndDateChanged
        )
    }

    companion object {
        private const val DATE_PICKER_TAG = "DATE_PICKER"
    }
}
