/*
 * Renders any RadioGroupItem as a title above a radio group, turning each option's string resource
 * into a label and routing the chosen position back to the matching option through onClick.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.FilterItemRadiogroupBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.populateRadioGroup

internal class FilterRadioGroupAdapter<T : RadioGroupItem<E>, E : RadioButtonItem>(
    model: T,
    private val onClick: (E) -> Unit,
) : ItemAdapter<T>(model, R.layout.filter_item_radiogroup) {

    override fun BaseViewHolder.bind() {
        val binding = FilterItemRadiogroupBinding.bind(itemView)

        binding.titleText.text = model.title.resolveString(context)

        val radioButtons = model.items.map { context.getString(it.first.labelResId) }
        // indexOfFirst gives the first checked option, or -1 when no pair is true; with flags
        // false, true, false it is 1.
        val checkedIndex = model.items.indexOfFirst { it.second }

        binding.items.removeAllViewsInLayout()

        binding.items.populateRadioGroup(radioButtons, checkedIndex) {
            // The callback gets a position into model.items, which is mapped back to the option
            // itself.
            onClick.invoke(model.items[it].first)
        }
    }
}
