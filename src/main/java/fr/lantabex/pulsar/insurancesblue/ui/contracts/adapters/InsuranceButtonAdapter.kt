/*
 * Shows one InsuranceButtonEntry in the insurances_item_button layout and passes the whole entry
 * back to the constructor's callback when the row's root is tapped, so the caller decides what to
 * do with its navigationKey.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesItemButtonBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class InsuranceButtonAdapter(
    model: InsuranceButtonEntry,
    private val callback: (InsuranceButtonEntry) -> Unit
) : ItemAdapter<InsuranceButtonEntry>(model, R.layout.insurances_item_button) {

    override fun BaseViewHolder.bind() {
        with(InsurancesItemButtonBinding.bind(itemView)) {
            // title is a string resource id, so this resource overload of setText shows the
            // resolved text, not the number.
            button.setText(model.title)
            // Click listener registered through the AppDynamics instrumentation hook
            InstrumentationCallbacks.C(root) { callback(model) }
        }
    }
}
