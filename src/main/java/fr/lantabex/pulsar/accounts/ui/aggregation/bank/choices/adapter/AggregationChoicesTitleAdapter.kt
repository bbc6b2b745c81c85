/*
 * Shows a title row of the bank choices list by resolving the row's StringFactory with the
 * holder's context. It uses the same layout and binding as the account-type title adapter.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationChoicesTitleAdapter (
    model: AggregationAccountRow.Title
) : ItemAdapter<AggregationAccountRow.Title>(
    model = model,
    layoutId = R.layout.aggregation_choices_title_item
) {

    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.title.resolveString(context = context)
    }

}
