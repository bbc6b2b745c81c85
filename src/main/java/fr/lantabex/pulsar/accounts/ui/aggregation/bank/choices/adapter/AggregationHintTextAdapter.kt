/*
 * Shows a hint row of the bank choices list, putting the resolved text of the row's StringFactory
 * into the item view.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationHintTextAdapter (
    model: AggregationAccountRow.HintText
) : ItemAdapter<AggregationAccountRow.HintText>(
    model = model,
    layoutId = R.layout.aggregation_hint_text_item
) {

    /**
     * The layout root must be a TextView, or the cast throws ClassCastException.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.text.resolveString(context = context)
    }

}
