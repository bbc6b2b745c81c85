/*
 * Binds one insurance entry as a row in the generic list, using a text-and-picture layout. The row
 * shows the entry's label and picture, and a tap hands the entry back to the callback the owner
 * passed in.
 */
package fr.lantabex.pulsar.subscription.ui.subscription

import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SubscriptionInsurancesAdapter(
    model: SubscriptionInsurancesModel,
    private val clickListener: (SubscriptionInsurancesModel) -> Unit
) : ItemAdapter<SubscriptionInsurancesModel>(model, R.layout.list_item_label_picto) {
    override fun BaseViewHolder.bind() {
        with(ListItemLabelPictoBinding.bind(itemView)) {
            // The label is a string resource id, so it is resolved with the item view's context
            // before display.
            val nameString = context.getString(model.label)
            // The listener goes on the view that bindPictoText returns, and it passes this row's
            // model back to the click callback.
            bindPictoText(nameString, model.picto).setOnClickListener { clickListener.invoke(model) }
        }
    }
}
