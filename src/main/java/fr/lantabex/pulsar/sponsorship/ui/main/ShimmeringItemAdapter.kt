/*
 * Wraps a SponsorshipShimmering entry in a list row whose root view starts its shimmer animation
 * every time the row is bound.
 */
package fr.lantabex.pulsar.sponsorship.ui.main

import fr.lantabex.pulsar.sponsorship.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout

class ShimmeringItemAdapter(model: SponsorshipEntry.SponsorshipShimmering) :
    ItemAdapter<SponsorshipEntry.SponsorshipShimmering>(model, R.layout.b) {

    /**
     * The cast throws unless the inflated layout's root is a ShimmeringFrameLayout.
     */
    override fun BaseViewHolder.bind() {
        (itemView as ShimmeringFrameLayout).startShimmer()
    }
}
