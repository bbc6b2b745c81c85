/*
 * Binds a BannerItem into banner_item: title and picture come from resource ids, the subtitle is
 * resolved from its StringFactory against context, and a tap anywhere on the row runs the item's
 * callback.
 */
package fr.lantabex.pulsar.greencoach.ui.main.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.BannerItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class BannerAdapter(
    model: BannerItem,
) : ItemAdapter<BannerItem>(
    model,
    R.layout.banner_item,
) {
    override fun BaseViewHolder.bind() = BannerItemBinding
        .bind(itemView)
        .run {
            title.setText(model.title)
            subtitle.setText(model.text.resolveString(context))
            image.setImageResource(model.picto)

            // Hidden unless the item sets the flag, and BannerItem defaults it to false.
            trailingPicto.isVisible = model.hasTrailingPicto

            root.setOnClickListener {
                model.callback.invoke()
            }
        }
}
