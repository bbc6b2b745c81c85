/*
 * Binds one text-entry row of the bank authentication form. It shows the row's display name as the
 * hint and reports every edit as the row's name plus the new text through onValueChanged. The edit
 * view's tag holds the one watcher in use, so a later bind replaces it instead of adding a second
 * one.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import android.text.Editable
import android.text.TextWatcher

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldInputBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.clearErrorIf

internal class AggregationInputAdapter(
    model: AggregationFieldRow.Input,
    val onValueChanged: (String, String) -> Unit
) : ItemAdapter<AggregationFieldRow.Input>(
    model,
    R.layout.aggregation_bank_field_input
) {

    override fun BaseViewHolder.bind() {

        AggregationBankFieldInputBinding.bind(itemView).run {
            layout.hint = model.displayName
            (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // This fires on each keystroke, not only when input is finished.
                    onValueChanged(model.name, sequence.toString())
                    // The check passes only when the text is non-empty, so clearing the field
                    // leaves any shown error alone.
                    layout.clearErrorIf({ sequence != null && sequence.isNotEmpty() })
                }
            }
            editText.addTextChangedListener(watcher)
            // Stored so the next bind of this view can find and remove this watcher.
            editText.tag = watcher
        }
    }
}
