/*
 * Shows a header entry as a single text row, turning its StringFactory title into text each time
 * the row is bound.
 */
package fr.lantabex.pulsar.login.ui.login.bankselection.adapters

import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
class BankSelectionHeaderAdapter(
    model: BankSelectionEntry.Header
) : ItemAdapter<BankSelectionEntry.Header>(model, R.layout.t) {

    /**
     * itemView is cast without a check, so R.layout.t must have a TextView at its root, or binding
     * throws ClassCastException; the same holds for the bank adapter and its RadioButton.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).apply {
            // Resolved with the view holder's context
            text = model.title.resolveString(this@bind.context)
        }
    }

}
