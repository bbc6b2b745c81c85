/*
 * Shows every CoreMandateStatusType as a checkable chip in a multi-select ChipGroup and reports
 * the checked statuses through onStatusClicked. On bind, the chips are rebuilt from scratch. Each
 * chip's view id is the status ordinal, and a chip starts checked when the model already holds
 * that status. When the checked set changes, the listener maps the chip ids back to statuses
 * through findByOrdinal, so the ordinal-as-id pairing is what ties the view state to the domain
 * values.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.filter.adapter

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitMandateFilterStatusItemBinding
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.ui.coremandates.filter.CoreMandateFilterEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoreMandatesFilterStatusAdapter(
    model: CoreMandateFilterEntry.Statuses,
    private val onStatusClicked: (List<CoreMandateStatusType>) -> Unit,
) : ItemAdapter<CoreMandateFilterEntry.Statuses>(model, R.layout.direct_debit_mandate_filter_status_item) {

    private var selectedStatuses = emptyList<CoreMandateStatusType>()

    override fun BaseViewHolder.bind() = with(DirectDebitMandateFilterStatusItemBinding.bind(itemView)) {
        // Multi-selection with no chip required lets the user pick several statuses or clear them
        // all.
        chipGroup.isSingleSelection = false
        chipGroup.isSelectionRequired = false
        // Clearing the group first keeps a rebind from stacking a second set of chips next to the
        // old ones.
        chipGroup.removeAllViews()
        CoreMandateStatusType.values().forEach { item ->
            val selected = item in model.statuses
            chipGroup.addView(
                context.createChip(item.ordinal, item.title, selected)
            )
            if (selected) {
                selectedStatuses = selectedStatuses.plus(item)
            }
        }
        chipGroup.setOnCheckedStateChangeListener { group, ids ->
            onStatusSelectionChanged(group, ids)
        }
    }

    private fun Context.createChip(@IdRes id: Int, @StringRes title: Int, checked: Boolean): Chip {
        return Chip(this).apply {
            setId(id)
            text = getString(title).toLowerFrench().capitalizeFirst()
            isChecked = checked
        }
    }

    /**
     * Rebuilds the list from the full set of checked ids instead of toggling one status, so each
     * callback receives the whole current selection; an id with no matching status is dropped
     * rather than failing.
     */
    private fun onStatusSelectionChanged(group: ChipGroup, ids: List<Int>) {
        selectedStatuses = emptyList()
        ids.forEach {
            CoreMandateStatusType.findByOrdinal(it)?.let { status ->
                selectedStatuses = selectedStatuses.plus(status)
            }
        }
        onStatusClicked(selectedStatuses)
    }
}
