/*
 * Placeholder row that inflates the shimmering transaction layout and starts its shimmer animation
 * on every bind; its diff key comes from the inherited layoutId rather than from the model.
 */
package fr.lantabex.pulsar.accounts.ui.common

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionListShimmeringBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CommonShimmeringAdapter<T>(model: T) : ItemAdapter<T>(model, R.layout.transaction_list_shimmering) {
    override val diffKey: Any
        get() = shimmerCount
    private val shimmerCount = layoutId

    override fun BaseViewHolder.bind() {
        TransactionListShimmeringBinding.bind(itemView)
            .run {
                root.startShimmer()
            }
    }
}
