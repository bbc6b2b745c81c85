/*
 * Renders any SearchResultData into the J0 layout through its generated binding. The label is
 * resolved and parsed into styled text, and the amount is optional and shown formatted.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.ResultCountItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SearchResultAdapter<T : SearchResultData>(
        model: T
) : ItemAdapter<T>(model, R.layout.J0) {

    override fun BaseViewHolder.bind() = with(ResultCountItemBinding.bind(itemView)) {
        labelText.text = model.label.resolveString(context).toSpanned()
        countText.run {
            // A null amount hides the count view and also clears its text, so a recycled holder
            // shows no stale figure.
            isVisible = model.amount != null
            text = model.amount?.formatted()
        }
    }

}
