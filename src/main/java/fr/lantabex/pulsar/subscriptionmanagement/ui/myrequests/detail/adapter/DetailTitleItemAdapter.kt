/*
 * Binds the title row of a request detail: the sticker label goes through setTextOrHide, while the
 * title is always assigned, even when it resolves to empty text.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsDetailTitleItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setTextOrHide

class DetailTitleItemAdapter(
    model: DetailEntry.DetailTitle,
) : ItemAdapter<DetailEntry.DetailTitle>(model, R.layout.o) {

    override fun BaseViewHolder.bind() {
        val binding = MyRequestsDetailTitleItemBinding.bind(itemView)

        // Only the sticker view may be hidden here, and the title view keeps its visibility.
        with(binding.firstTextView) {
            setTextOrHide(model.stickerLabel.resolveString(context))
        }

        with(binding.secondTextView) {
            text = model.title.resolveString(context)
        }
    }
}
