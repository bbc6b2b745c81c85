/*
 * Binds one hint row into the hint list item layout. It sets the information text from the hint's
 * string resource id. When the hint is information-only, it also hides the illustration title and
 * description.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchAdvancedHintListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AdvancedSearchHintAdapter<T : SearchHint>(
    item: T
) : ItemAdapter<T>(item, R.layout.M0) {

    override fun BaseViewHolder.bind() {
        val binding = SearchAdvancedHintListItemBinding.bind(itemView)
        binding.informationText.setText(model.information)
        binding.illustrationTitle.isVisible = !model.shouldDisplayInformationOnly
        binding.illustrationDescription.isVisible = !model.shouldDisplayInformationOnly
    }
}
