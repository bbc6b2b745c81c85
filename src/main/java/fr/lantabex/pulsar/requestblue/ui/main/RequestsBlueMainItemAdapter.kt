/*
 * Binds one hub row: the item's title and picture, with its count as the notification badge. It
 * also sets a click listener that passes the item to the callback, which the activity supplies as
 * presenter::featureClicked. A new adapter is built for each row on every load.
 */
package fr.lantabex.pulsar.requestblue.ui.main

import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.ui.adapters.bindPicto
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class RequestsBlueMainItemAdapter(
    model: RequestsBlueMainItem,
    private val count: Int,
    private val callback: (RequestsBlueMainItem) -> Unit,
) : ItemAdapter<RequestsBlueMainItem>(model, R.layout.a) {
    override fun BaseViewHolder.bind() {
        with(ListItemLabelPictoBinding.bind(itemView)) {
            bindPicto(model.title, model.picto, notificationCount = count).setOnClickListener { callback(model) }
        }
    }

}
