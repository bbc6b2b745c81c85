/*
 * Shows a consent row for an unavailable service whose content comes entirely from its layout.
 */
package fr.lantabex.pulsar.profile.ui.consent.adapter

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.consent.ConsentEntryRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ConsentUnavailableServiceAdapter(
    model: ConsentEntryRow.ConsentUnavailableServiceUiModel,
) : ItemAdapter<ConsentEntryRow.ConsentUnavailableServiceUiModel>(model, R.layout.i) {
    /**
     * Nothing is bound because the row sets no model-driven text or listeners.
     */
    override fun BaseViewHolder.bind() = Unit
}
