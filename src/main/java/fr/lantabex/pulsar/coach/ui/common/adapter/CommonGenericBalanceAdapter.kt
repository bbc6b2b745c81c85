/*
 * Binds any BalanceItem into the common balance row: the label and the amount are resolved to
 * text, and the amount text is tinted with the theme color that its attribute names.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonBalanceListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

class CommonGenericBalanceAdapter<T : BalanceItem>(model: T) : ItemAdapter<T>(model, R.layout.common_balance_list_item) {

    override fun BaseViewHolder.bind() {
        val binding = CommonBalanceListItemBinding.bind(itemView)

        binding.labelText.text = model.label.resolveString(context)
        with(binding.amountText) {
            // this@bind picks the view holder's context, since inside with the bare name would
            // mean the TextView's own.
            text = model.amount.value.resolveString(this@bind.context)
            setTextColor(this@bind.context.getThemeColor(model.amount.colorAttr))
        }
    }
}
