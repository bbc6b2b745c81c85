/*
 * Renders the title row by casting the item's root view to TextView and setting its text to the
 * resolved title, so item_bank_connection_title must have a TextView as its root or binding throws
 * ClassCastException.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.adapters

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.AggregationBankListRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationTitleAdapter(model: AggregationBankListRow.TitleUIModel) : ItemAdapter<AggregationBankListRow.TitleUIModel>(
    model, R.layout.item_bank_connection_title
) {
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.title.resolveString(context)
    }
}
