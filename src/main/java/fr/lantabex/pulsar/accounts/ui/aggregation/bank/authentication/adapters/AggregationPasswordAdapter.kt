/*
 * Binds one password row of the bank authentication form, reporting each edit as the row's name
 * plus the new text through onValueChanged. It differs from the plain input row in one way: it
 * does not touch the error state. It keeps the same one-watcher-per-view rule through the edit
 * view's tag.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import android.text.Editable
import android.text.TextWatcher

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldPasswordBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationPasswordAdapter(
    model: AggregationFieldRow.Password,
    val onValueChanged: (String, String) -> Unit
) : ItemAdapter<AggregationFieldRow.Password>(
    model,
    R.layout.aggregation_bank_field_password
) {
    override fun BaseViewHolder.bind() {
        AggregationBankFieldPasswordBinding.bind(itemView).run {
            layout.hint = model.displayName
            (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            // The watcher is written to the tag first, and the next step reads it back from there.
            // Swapping these two steps would register the previous watcher, or fail the cast on a
            // null tag.
            editText.tag = object : TextWatcher {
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
                    onValueChanged(model.name, sequence.toString())
                }
            }
            // The cast is safe here only because the tag was just set above.
            editText.addTextChangedListener(editText.tag as TextWatcher)
        }
    }
}
