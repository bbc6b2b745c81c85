/*
 * Renders a LoadMore row as a button. A tap calls the supplied clickListener, then swaps the
 * button for a progress indicator with an animated transition. Each bind first resets the row to
 * show the button, so a reused holder does not keep the progress state from earlier.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import android.view.View
import androidx.transition.TransitionManager
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionListLoadMoreItemsBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionLoadMoreAdapter(
    model: TransactionHistoryClassicRow.LoadMore,
    private val clickListener: () -> Unit
) : ItemAdapter<TransactionHistoryClassicRow.LoadMore>(
    model,
    R.layout.transaction_list_load_more_items
) {

    private fun onClickLoadMore(binding: TransactionListLoadMoreItemsBinding, view: View) {
        clickListener()
        // This must run before the visibility changes, so that the transition can animate them.
        TransitionManager.beginDelayedTransition(binding.root)
        // hide the button and show the progress indicator instead
        updateButtonState(binding, false)
    }

    private fun updateButtonState(binding: TransactionListLoadMoreItemsBinding, show: Boolean) {
        with(binding.button) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, while the
            // progress view is removed with GONE whenever the button shows.
            visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
        binding.button.isClickable = show
        with(binding.progress) {
            visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun BaseViewHolder.bind() {
        val binding = TransactionListLoadMoreItemsBinding.bind(itemView)
        updateButtonState(binding, true)
        // The lambda passes this binding to onClickLoadMore, so the tap hides the same button that
        // was pressed.
        InstrumentationCallbacks.C(binding.button) { onClickLoadMore(binding, it) }
    }
}
