/*
 * Shows one bank as a radio-button row whose label is the bank name and whose check state is
 * isSelected, and reports taps to the caller.
 */
package fr.lantabex.pulsar.login.ui.login.bankselection.adapters

import android.widget.RadioButton

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
class BankSelectionBankAdapter(
    model: BankSelectionEntry.Bank,
    private val callback: (BankSelectionEntry.Bank) -> Unit
) : ItemAdapter<BankSelectionEntry.Bank>(model, R.layout.i) {

    override fun BaseViewHolder.bind() {
        (itemView as RadioButton).apply {
            text = model.name
            isChecked = model.isSelected
            // The callback gets the model as it was bound, so its isSelected still holds the value
            // from before this tap.
            setOnClickListener { callback(model) }
        }
    }

}
