/*
 * Shows an InsuranceHeaderEntry title in the insurances_header_item layout and adds no click
 * handling.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

import android.widget.TextView

import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class InsuranceHeaderAdapter(model: InsuranceHeaderEntry) :
    ItemAdapter<InsuranceHeaderEntry>(
        model,
        R.layout.insurances_header_item
    ) {

    /**
     * The cast needs the layout's root view to be a TextView itself; any other root throws
     * ClassCastException on bind.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).setText(model.title)
    }
}
