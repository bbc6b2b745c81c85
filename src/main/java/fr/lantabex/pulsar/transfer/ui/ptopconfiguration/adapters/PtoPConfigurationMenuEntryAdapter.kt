/*
 * Binds any configuration menu entry as a clickable label row. It resolves the entry's optional
 * title resource, and a tap calls the single callback.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class PtoPConfigurationMenuEntryAdapter(
	model: TransferPtoPConfigurationMenuEntry,
	private val callback: () -> Unit,
) : ItemAdapter<TransferPtoPConfigurationMenuEntry>(
	model = model,
	layoutId = R.layout.d
) {

	override fun BaseViewHolder.bind() {
		val holder = this
		with(ListItemLabelBinding.bind(itemView)) {
			// A null title gives an empty label without a resource lookup. The click listener goes
			// on whatever view bindLabelText returns.
			bindLabelText(model.title?.let {
				holder.context.getString(it)
			}.orEmpty()).setOnClickListener { callback() }
		}
	}
}
