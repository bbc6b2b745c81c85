/*
 * Binds the account options entry to a row with two buttons: the primary button calls the activate
 * callback and the secondary button calls the delete callback. The model supplies no data to the
 * row.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.ListPtopAccountOptionsItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class PtoPConfigurationMenuEntryAccountOptionsAdapter(
	model: AccountOptions,
	private val activateCallback: () -> Unit,
	private val deleteCallback: () -> Unit,
) : ItemAdapter<AccountOptions>(
	model = model,
	layoutId = R.layout.i
) {

	/**
	 * Listeners are set again on each bind, which replaces the ones left on a recycled view.
	 */
	override fun BaseViewHolder.bind() {
		with(ListPtopAccountOptionsItemBinding.bind(itemView)) {
			primaryButton.setOnClickListener { activateCallback() }
			secondaryButton.setOnClickListener { deleteCallback() }
		}
	}
}
