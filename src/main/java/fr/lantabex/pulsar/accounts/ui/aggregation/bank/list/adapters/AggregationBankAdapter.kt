/*
 * Renders one bank row as an icon and a resolved name, and sends taps anywhere on the row to the
 * callback given at construction, passing the bound model. The layout is fixed to
 * aggregation_bank_list_item_bank, whose binding supplies the icon and titleView.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankListItemBankBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.AggregationBankListRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable

class AggregationBankAdapter(
    model: AggregationBankListRow.BankUIModel,
    private val openAggregationBankAuthentication: (AggregationBankListRow.BankUIModel) -> Unit
) : ItemAdapter<AggregationBankListRow.BankUIModel>(
    model, R.layout.aggregation_bank_list_item_bank
) {
    override fun BaseViewHolder.bind() {
        val binding = AggregationBankListItemBankBinding.bind(itemView)
        binding.icon.setImageDrawable(context.loadDrawable(model.iconId))
        binding.titleView.text = model.name.resolveString(context)
        // The method reference fits the View click signature; onItemClick ignores the view and
        // hands the callback the model, which the presenter uses to choose a destination.
        binding.root.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        openAggregationBankAuthentication(model)
    }
}
