/*
 * Fills a banner row from an ActualityItem. The title resource goes into the subtitle view, and
 * the resolved text goes into the title view as Spanned so its markup shows. A tap anywhere on the
 * row passes the item's ActualitySource to the callback.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.BannerItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ActualityItemAdapter(
    model: ActualityEntry.ActualityItem,
    private val onItemClicked: (ActualitySource) -> Unit,
) : ItemAdapter<ActualityEntry.ActualityItem>(model, R.layout.h) {

    override fun BaseViewHolder.bind() {
        BannerItemBinding.bind(itemView).run {
            subtitle.setText(model.title)
            title.setText(model.text.resolveString(context).toSpanned())
            image.setImageResource(model.picto)
            // When false, isVisible sets GONE, so the row gives up the space of the missing
            // trailing picto.
            trailingPicto.isVisible = model.hasTrailingPicto
            root.setOnClickListener {
                onItemClicked(model.source)
            }
        }
    }
}
