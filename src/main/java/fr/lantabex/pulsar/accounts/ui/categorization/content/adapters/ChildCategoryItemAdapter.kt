/*
 * Binds one ChildCategory row: sets or clears the icon, writes the name, checks the radio button
 * only when the state is SELECTED, and installs a click listener. A click passes only the row's id
 * to the callback, and with a null callback it does nothing. Each bind overwrites the icon, text,
 * check mark and listener, so all four follow the current model.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CategorizationChildCategoryItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ChildCategoryItemAdapter(
    model: ChildCategory,
    private val callback: ((Int) -> Unit)?
) : ItemAdapter<ChildCategory>(model, R.layout.k0) {

    override fun BaseViewHolder.bind() {
        CategorizationChildCategoryItemBinding
            .bind(itemView)
            .apply {
                // A null iconId clears the icon, so a recycled row shows no previous drawable.
                model.iconId?.let { categorizationChildCategoryItemImage.setImageResource(it) }
                    ?: categorizationChildCategoryItemImage.setImageDrawable(null)
                categorizationChildCategoryItemText.text = model.name
                categorizationChildCategoryItemRadioButton.isChecked = model.state == CategoryState.SELECTED
                root.setOnClickListener(::onItemClick)
            }
    }

    private fun onItemClick(view: View) {
        callback?.invoke(model.id)
    }
}
