/*
 * Binds one ParentCategory row: sets the icon or clears it when iconId is null, so a recycled row
 * keeps no old drawable. It then writes the name and sets a click listener. A click passes the
 * whole model, not just its id, to the callback. Unlike in the other row adapters, this callback
 * is non-null, so every click reaches it.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CategorizationParentCategoryItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ParentCategoryItemAdapter(
    model: ParentCategory,
    private val callback: (ParentCategory) -> Unit
) : ItemAdapter<ParentCategory>(model, R.layout.m0) {

    override fun BaseViewHolder.bind() {
        CategorizationParentCategoryItemBinding
            .bind(itemView)
            .apply {
                model.iconId?.let { categorizationParentCategoryItemImage.setImageResource(it) }
                    ?: categorizationParentCategoryItemImage.setImageDrawable(null)
                categorizationParentCategoryItemText.text = model.name
                root.setOnClickListener(::onItemClick)
            }
    }

    private fun onItemClick(view: View) {
        callback(model)
    }
}
