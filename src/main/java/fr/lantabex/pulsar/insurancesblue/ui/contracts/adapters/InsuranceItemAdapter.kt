/*
 * Fills a shared label, sublabel and picto row from an InsuranceItemEntry and passes the entry
 * back to the callback when the row is tapped, so the caller also gets contractId and
 * productTypeCode.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelSublabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class InsuranceItemAdapter(model: InsuranceItemEntry, private val callback: (InsuranceItemEntry) -> Unit) :
    ItemAdapter<InsuranceItemEntry>(model, R.layout.list_item_label_sublabel_picto) {

    override fun BaseViewHolder.bind() {
        with(ListItemLabelSublabelPictoBinding.bind(itemView)) {
            // clientName goes in the sublabel and detail in the label; both are plain strings,
            // unlike the resource ids in the button and header rows.
            sublabel.setText(model.clientName)
            label.setText(model.detail)
            // picto is a drawable resource id.
            picto.setImageResource(model.picto)
            // Click listener registered through the AppDynamics instrumentation hook
            InstrumentationCallbacks.C(root) { callback(model) }
        }
    }
}
