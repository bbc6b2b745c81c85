/*
 * Binds the row that follows the suggestions by setting only a click listener, with no model data
 * shown. A click calls the callback without arguments, or does nothing if the callback is null.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class MoreCategoryItemAdapter(
    model: MoreCategory,
    private val callback: (() -> Unit)?
) : ItemAdapter<MoreCategory>(model, R.layout.n0) {

    override fun BaseViewHolder.bind() {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        callback?.invoke()
    }
}
