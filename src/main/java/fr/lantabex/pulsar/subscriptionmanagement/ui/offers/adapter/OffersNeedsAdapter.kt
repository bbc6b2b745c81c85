/*
 * Binds a needs entry to a row with two texts and an icon fetched from a URL, then rounds the
 * icon's corners and forwards row taps to the caller. The image loader is passed in, so loading
 * and caching stay outside this adapter.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import com.google.android.material.shape.CornerFamily
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersNeedsItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.NeedsOffersEntity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable

class OffersNeedsAdapter(
    model: OffersDetailEntry.Needs,
    private val imageLoader: ImageLoader,
    private val onNeedsClicked: (NeedsOffersEntity) -> Unit
) : ItemAdapter<OffersDetailEntry.Needs>(model, R.layout.offers_needs_item) {

    override fun BaseViewHolder.bind() {
        with(OffersNeedsItemBinding.bind(itemView)) {
            descriptionText.text = model.need.title
            titleText.text = model.need.description

            // A local information drawable is given as the placeholder while the remote image
            // loads.
            imageLoader.fromUrl(model.need.imageSrc)
                .withPlaceholder(
                    context.loadDrawable(
                        R.drawable.ui_ic_pulsar_information
                    )
                ).into(iconView)

            // Building from the current shape model keeps its other settings and replaces only the
            // corners. getDimension returns pixels, so the radius scales with screen density.
            iconView.shapeAppearanceModel = iconView.shapeAppearanceModel.toBuilder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    context.resources.getDimension(R.dimen.ui_view_corner_radius_1_and_a_half)
                )
                .build()

            // The listener is replaced on each bind, so taps on a recycled row report the need it
            // currently shows.
            itemView.setOnClickListener { onNeedsClicked(model.need) }
        }
    }
}
