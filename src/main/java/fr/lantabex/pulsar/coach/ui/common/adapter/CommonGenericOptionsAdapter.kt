/*
 * Binds an OptionItem into two chips: the first shows the resolved label and opens account
 * selection, and is hidden when the item turns account selection off; the second shows the
 * subtitle and opens period selection.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonOptionsListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CommonGenericOptionsAdapter<T : OptionItem>(
    model: T,
    private val onAccountSelection: () -> Unit = {},
    private val onPeriodSelection: () -> Unit
) : ItemAdapter<T>(model, R.layout.common_options_list_item) {

    override fun BaseViewHolder.bind() {
        val binding = CommonOptionsListItemBinding.bind(itemView)

        with(binding.firstChip) {
            text = model.label?.resolveString(this@bind.context)
            // GONE also removes the chip's space, unlike INVISIBLE.
            visibility = if (model.isAccountSelectionVisible) View.VISIBLE else View.GONE
            setOnClickListener { onAccountSelection() }
        }
        with(binding.secondChip) {
            text = model.subtitle
            setOnClickListener { onPeriodSelection() }
        }
    }
}
