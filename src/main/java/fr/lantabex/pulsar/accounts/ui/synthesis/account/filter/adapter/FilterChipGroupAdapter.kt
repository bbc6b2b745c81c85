/*
 * Renders any ChipGroupItem as a title above a chip group, building one Chip per item on each bind
 * and reporting the tapped chip's label to the caller through onClick.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import com.google.android.material.chip.Chip
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.FilterItemChipgroupBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class FilterChipGroupAdapter<T : ChipGroupItem>(
    model: T,
    private val onClick: (StringFactory) -> Unit,
) : ItemAdapter<T>(model, R.layout.filter_item_chipgroup) {

    override fun BaseViewHolder.bind() {
        val binding = FilterItemChipgroupBinding.bind(itemView)

        binding.titleText.text = model.title.resolveString(context)
        // Chips from an earlier bind of this view are removed first, so each bind shows exactly
        // one chip per entry in model.items.
        binding.chipGroup.removeAllViewsInLayout()
        model.items.forEach {
            val chip = Chip(context).apply {
                text = it.first.resolveString(context)
                isEnabled = true
                // The Boolean of each pair sets the checked state; three currencies with only the
                // second flagged true show one checked chip.
                isChecked = it.second
                isChipIconVisible = false
                // The listener captures this item's StringFactory, so the callback receives the
                // label object itself rather than the displayed text.
                setOnClickListener { _ -> onClick.invoke(it.first) }
            }

            binding.chipGroup.addView(chip)
        }
    }
}
