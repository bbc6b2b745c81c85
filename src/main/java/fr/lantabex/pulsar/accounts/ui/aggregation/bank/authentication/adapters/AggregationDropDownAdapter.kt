/*
 * Renders a choice field of the form as a value box that opens a selector dialog listing the
 * field's entries, each a label-and-value pair. The picked value is kept in selectedValue so later
 * binds show it again. Every bind and every pick send the current value to onValueChanged under
 * the field's name, so a value is reported even if the user never opens the selector.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldDropdownBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.accounts.widget.selector.SelectorDialogFragment
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationDropDownAdapter(
    model: AggregationFieldRow.DropDown,
    val onValueChanged: (String, String) -> Unit,
    private val activity: AppCompatActivity
) : ItemAdapter<AggregationFieldRow.DropDown>(model, R.layout.aggregation_bank_field_dropdown) {

    private var selectedValue: String? = null

    override fun BaseViewHolder.bind() {
        AggregationBankFieldDropdownBinding.bind(itemView).run {

            // Each bind reports the selected entry's value, or the first entry's value before the
            // user picks. dropDownValues must not be empty, since first() throws on an empty list.
            val selected = model.dropDownValues.firstOrNull { it.second == selectedValue }
                ?: model.dropDownValues.first()
            onValueChanged(
                model.name,
                selected.second
            )

            layout.hint = model.displayName
            valueView.setText(
                SpannableStringBuilder(
                    selected.first
                )
            )

            valueView.setOnClickListener {
                // Keyed by value with the label as text, so entries that share a value collapse
                // into one and the last label wins.
                val entries = model.dropDownValues.associate { Pair(it.second, it.first) }
                SelectorDialogFragment.show(
                    activity,
                    model.displayName,
                    entries,
                    {
                        selectedValue = it
                        onValueChanged(model.name, it)
                        valueView.setText(
                            SpannableStringBuilder(
                                model
                                    .dropDownValues
                                    .first { item -> item.second == it }
                                    .first
                            )
                        )
                    }
                )
            }
        }
    }
}
