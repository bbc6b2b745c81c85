/*
 * Renders a placeholder quick-balance row. On every bind it attaches the generated binding to the
 * item view, rounds the card's corners and starts the shimmer animation.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.AugmentedQuickBalanceLoadingItemBinding
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.applyCornerRadii

/**
 * Adapter for loading items in a quickbalance view.
 */
class QuickBalanceLoadingAdapter(
    model: QuickBalanceRow.Loading
) : ItemAdapter<QuickBalanceRow.Loading>(model, R.layout.augmented_quick_balance_loading_item) {

    override fun BaseViewHolder.bind() {
        AugmentedQuickBalanceLoadingItemBinding.bind(itemView).apply {
            cardView.applyCornerRadii(context, R.dimen.corner_radius_card, R.dimen.corner_radius)
            // The shimmer is started on each bind, so a recycled item view animates again whenever
            // it shows a loading row.
            shimmer.startShimmer()
        }
    }
}
