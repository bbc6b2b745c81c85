/*
 * Binds a medium centered section title. The title is resolved as a CharSequence and passed
 * through SpannedString.valueOf, so spans in the resolved text reach the text view.
 */
package fr.lantabex.pulsar.ui.adapters

import android.text.SpannedString
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemSectionBodyMediumCenteredBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SectionMediumCenteredItemAdapter<T : SectionAdapterData>(model: T) :
    ItemAdapter<T>(model, R.layout.v) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemSectionBodyMediumCenteredBinding.bind(itemView)
        binding.text.text = SpannedString.valueOf(model.title.resolveCharSequence(context))
    }
}
