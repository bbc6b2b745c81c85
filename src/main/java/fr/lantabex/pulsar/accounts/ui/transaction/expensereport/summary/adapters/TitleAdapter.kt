/*
 * Binds a VAT summary title row, showing the model's label and, only when the model has one, a
 * balance amount.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.VatSummaryTitleRowBinding
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Adapter for title item in vat recycler view
 *
 * @param model TitleUIModel
 */
internal class TitleAdapter(model: VatSummaryRow.TitleUIModel) :
        ItemAdapter<VatSummaryRow.TitleUIModel>(
            model,
            R.layout.vat_summary_title_row
        ) {

    override fun BaseViewHolder.bind() {
        val binding = VatSummaryTitleRowBinding.bind(itemView)
        binding.subtitleText.text = model.label
        model.amount?.let {
            binding.amount.setBalanceText(it)
        }
        // Visibility is set on every bind, so a recycled view that hid the amount shows it again,
        // and one that showed it is hidden when amount is null.
        binding.amount.isVisible = model.amount != null
    }

}
