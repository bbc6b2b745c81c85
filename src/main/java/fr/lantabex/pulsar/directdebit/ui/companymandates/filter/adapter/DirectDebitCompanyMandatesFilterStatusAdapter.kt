/*
 * Renders the mandate status filter as a chip group, with one "no status" chip followed by one
 * chip per CompanyMandateStatusEnum entry, and checks the chip that matches the model's selected
 * status. Each chip's view id carries the status code, so a check change maps back to a status
 * through findByCode and is reported to onStatusClicked.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.filter.adapter

import android.content.Context

import com.google.android.material.chip.Chip

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitMandateFilterStatusItemBinding
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.ui.companymandates.filter.CompanyMandateFilterEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitCompanyMandatesFilterStatusAdapter(
    model: CompanyMandateFilterEntry.Status,
    private val onStatusClicked: (CompanyMandateStatusEnum?) -> Unit
) : ItemAdapter<CompanyMandateFilterEntry.Status>(model, R.layout.direct_debit_mandate_filter_status_item) {

    /**
     * Holds the status that was checked during the last bind, then whatever the user picks;
     * onStatusClicked receives this value.
     */
    private var selectedStatus: CompanyMandateStatusEnum? = null

    private fun createChip(context: Context, chipId: Int, value: Int, isChecked: Boolean): Chip {
        return Chip(context).apply {
            id = chipId
            setText(value)
            this.isChecked = isChecked
        }
    }

    override fun BaseViewHolder.bind() {
        val itemBinding = DirectDebitMandateFilterStatusItemBinding.bind(itemView)

        itemBinding.directDebitMandatesFilterStatusChipGroup.apply {
            // Clears the chips from an earlier bind, so rebinding a recycled view does not stack
            // duplicate chips.
            removeAllViews()
            // Chip with id 0 stands for "no status filter"
            addView(createChip(this@bind.context, 0, R.string.directdebit_companymandates_filter_more, model.selectedStatus == null))
            CompanyMandateStatusEnum.entries.forEach {
                val isChecked = model.selectedStatus == it
                addView(
                    createChip(this@bind.context, it.code.toInt(), it.label, isChecked)
                )
                if (isChecked) {
                    selectedStatus = it
                }
            }
            setOnCheckedStateChangeListener { _, checkedId ->
                onStatusSelectionChanged(checkedId)
            }
        }
    }

    private fun onStatusSelectionChanged(checkedId: List<Int>) {
        // Turns the first checked id back into a code string (id 3 becomes "3") and looks up the
        // matching status.
        selectedStatus = CompanyMandateStatusEnum.findByCode(checkedId.first().toString())
        onStatusClicked(selectedStatus)
    }
}
