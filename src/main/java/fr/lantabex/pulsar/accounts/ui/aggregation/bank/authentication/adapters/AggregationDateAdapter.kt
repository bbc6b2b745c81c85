/*
 * Renders a date field of the bank authentication form as a text box that never raises the soft
 * keyboard and opens a Material date picker instead. The picker is built once per adapter, titled
 * with the field's display name and preselected on today. A confirmed UTC timestamp becomes a
 * LocalDate, which is reported to onValueChanged under the field's name and written back in slash
 * format. A text watcher then shows or hides the layout hint as the text fills or empties.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldDateBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setHintVisibility
import java.time.LocalDate

internal class AggregationDateAdapter(
    model: AggregationFieldRow.Date,
    private val fragmentManager: FragmentManager,
    val onValueChanged: (String, LocalDate?) -> Unit
) : ItemAdapter<AggregationFieldRow.Date>(
    model,
    R.layout.aggregation_bank_field_date
) {

    private val datePicker = MaterialDatePicker.Builder
        .datePicker()
        .setTitleText(model.displayName)
        .setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()

    override fun BaseViewHolder.bind() {
        AggregationBankFieldDateBinding.bind(itemView).run {
            layout.hint = model.displayName
            editText.setShowSoftInputOnFocus(false)

            // Focus and click both open the picker: the first tap usually only gives the field
            // focus, and later taps on the focused field arrive as clicks.
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
              if (hasFocus) {
                  showDatePicker()
              }
            }

            editText.setOnClickListener {
                showDatePicker()
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    layout.setHintVisibility({ s?.isNotEmpty() == true })
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
    }

    private fun AggregationBankFieldDateBinding.showDatePicker() {
        // Each opening re-adds the listener, so clearing first keeps exactly one. Otherwise one
        // confirmation would call onValueChanged once for every earlier opening.
        datePicker.clearOnPositiveButtonClickListeners()
        datePicker.addOnPositiveButtonClickListener { timestamp ->
            val localDate = dateFromEpochMillis(timestamp)
            onValueChanged(model.name, localDate)
            editText.setText(localDate.format(DateFormatter.slashDate))
        }
        datePicker.show(fragmentManager, null)
    }
}
