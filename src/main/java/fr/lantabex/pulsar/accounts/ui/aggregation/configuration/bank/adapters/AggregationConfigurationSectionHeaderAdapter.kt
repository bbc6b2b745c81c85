/*
 * Binds the section header row. The model carries no data, so every header shows the same string
 * resource.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry.SectionHeader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationSectionHeaderAdapter(
    model: SectionHeader,
) : ItemAdapter<SectionHeader>(model, R.layout.F0) {

    /**
     * The cast requires the layout's root view to be a TextView; any other root type throws
     * ClassCastException when the row is bound.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = context.getString(R.string.I)
    }
}
