/*
 * Binds the single no-VAT row of the VAT summary list; the model holds no data, so the row only
 * ever shows one fixed string resource.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.VatSummaryNoVatRowBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Adapter for no vat item in vat recycler view
 *
 */
internal class NoVatAdapter(model: VatSummaryRow.NoVat) :
    ItemAdapter<VatSummaryRow.NoVat>(
        model,
        R.layout.vat_summary_no_vat_row
    ) {

    override fun BaseViewHolder.bind() {
        val binding = VatSummaryNoVatRowBinding.bind(itemView)
        // The label's format argument is a fixed literal, so every no-VAT row reads the same text.
        binding.valueText.text = context.getString(R.string.vat_summary_no_vat_label, "1")
    }
}
