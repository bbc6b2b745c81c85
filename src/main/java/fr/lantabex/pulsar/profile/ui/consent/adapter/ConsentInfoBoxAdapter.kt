/*
 * Binds the consent info-box row and wires its two touch targets to callbacks supplied by whoever
 * builds the list.
 */
package fr.lantabex.pulsar.profile.ui.consent.adapter

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ListItemInfoboxBinding
import fr.lantabex.pulsar.profile.ui.consent.ConsentEntryRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ConsentInfoBoxAdapter(
    model: ConsentEntryRow.ConsentInfoBoxUiModel,
    private val onMoreInfoClicked: () -> Unit,
    private val onRgpdLinkClicked: () -> Unit,
) : ItemAdapter<ConsentEntryRow.ConsentInfoBoxUiModel>(model, R.layout.p) {
    override fun BaseViewHolder.bind() = with(ListItemInfoboxBinding.bind(itemView)) {
        // The action label comes from string S2, and tapping it runs onMoreInfoClicked with no
        // arguments.
        infoBox.setAction(context.getString(R.string.S2)) { onMoreInfoClicked() }
        // The separate button forwards to onRgpdLinkClicked, and each bind replaces the listener,
        // so a recycled view keeps no earlier callback.
        button.setOnClickListener { onRgpdLinkClicked() }
    }
}
