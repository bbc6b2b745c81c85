/*
 * Binds one credit item to the shared label, detail and picto list layout, and passes clicks on to
 * a callback.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.ui.adapters.PictoData
import fr.lantabex.pulsar.ui.adapters.bindDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SubscriptionCreditsAdapter(
    model: SubscriptionCreditItemEntry,
    private val clickListener: (SubscriptionCreditItemEntry) -> Unit
) : ItemAdapter<SubscriptionCreditItemEntry>(model, R.layout.list_item_label_detail_picto) {

    /**
     * Both string ids are resolved through the holder's context on each bind. The click listener
     * goes on whatever view bindDetail returns.
     */
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelDetailPictoBinding.bind(itemView)

        val label = context.getString(model.label)
        val detail = context.getString(model.detail)
        binding.bindDetail(
            label,
            detail,
            pictoData = PictoData(model.picto)
        ).setOnClickListener {
            // Hands back the whole entry so the receiver can read its navigation key.
            clickListener(model)
        }
    }
}
