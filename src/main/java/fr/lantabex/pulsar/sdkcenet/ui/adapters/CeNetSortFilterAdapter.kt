/*
 * Binds a sort row whose chip shows the current sort's label. Tapping the chip checks it and opens
 * a single-choice dialog that lists every sort in model.sorts, with the current sort preselected.
 * Picking an entry passes the sort at that position to onSortSelected.
 */
package fr.lantabex.pulsar.sdkcenet.ui.adapters

import android.content.Context

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sdkcenet.R
import fr.lantabex.pulsar.sdkcenet.databinding.CeNetRecyclerviewSortFilterItemBinding
import fr.lantabex.pulsar.sdkcenet.domain.model.sortfilter.CeNetSort
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialog

class CeNetSortFilterAdapter<T : CeNetMainSort> : ItemAdapter<T>() {
    private var onSortSelected: (CeNetSort) -> Unit = {}

    override fun BaseViewHolder.bind() {
        with(CeNetRecyclerviewSortFilterItemBinding.bind(this.itemView)) {
            label.setText(R.string.ce_net_sort_title)
            chip.text = model.sort.label.resolveString(context)
            chip.setOnClickListener {
                chip.isChecked = true
                displaySortDialog(context)
            }
        }
    }

    private fun displaySortDialog(context: Context) {
        showSingleChoiceDialog(
            context,
            titleRes = R.string.ce_net_sort_title,
            choices = model.sorts.map { it.label.resolveString(context) },
            selectedPosition = model.sorts.indexOfFirst { it.type == model.sort.type }.coerceAtLeast(0)
        ) { position ->
            onSortSelected.invoke(model.sorts[position])
        }.show()
    }
}
