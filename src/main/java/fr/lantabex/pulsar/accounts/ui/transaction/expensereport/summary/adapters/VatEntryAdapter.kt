package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.VatSummaryEntryRowBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Adapter for vat summary entry
 *
 * @property onModify action to perform when user wants to modify this entry
 * @property onDelete action to perform when user wants to delete this entry
 *
 * @param model VatSummaryRow
 */
internal class VatEntryAdapter(
    model: VatSummaryRow.VatEntry,
    private val onModify: () -> Unit,
    private val onDelete: () -> Unit
) : ItemAdapter<VatSummaryRow.VatEntry>(
    model,
    R.layout.vat_summary_entry_row
) {

    override fun BaseViewHolder.bind() {
        val binding = VatSummaryEntryRowBinding.bind(itemView)
        // StringFactory values are resolved against the view's context each time the row binds.
        binding.vatText.text = model.vatNumber.resolveString(context)
        binding.labelText.text = model.excludingTaxAmount
        binding.netText.text = model.vatLabel.resolveString(context)
        binding.amountText.text = model.vatAmount
        // Listeners are replaced on every bind, so a reused view runs this row's callbacks and not
        // an earlier row's.
        binding.editButton.setOnClickListener {
            onModify()
        }
        binding.deleteButton.setOnClickListener {
            onDelete()
        }
    }

}
