/*
 * Shows a placeholder row in the limits list while accounts load, and starts its shimmer animation
 * each time the row is bound.
 */
package fr.lantabex.pulsar.transfer.ui.accountslimits.adapter

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout

internal class TransferAccountLimitsShimmeringAdapter<T : TransferAccountLimitsListRow.Shimmering>(
    model: T,
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.ui_list_item_shimmer
) {

    override fun BaseViewHolder.bind() {
        // Because of the safe call, a layout with no shimmer view is bound without any animation.
        itemView.findViewById<ShimmeringFrameLayout>(R.id.shimmer)?.startShimmer()
    }
}
