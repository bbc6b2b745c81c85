/*
 * Shows the fixed description row that leads the card selection list, using the layout passed to
 * ItemAdapter and binding no data into it.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionDescription
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Description for ECB creation card selection list.
 */
internal class ECBCreationCardSelectionDescriptionAdapter(
    model: EDBCreationCardSelectionDescription,
) : ItemAdapter<EDBCreationCardSelectionDescription>(
    model = model,
    layoutId = R.layout.l,
) {

    /**
     * Nothing is bound, so the row shows only what its layout holds.
     */
    override fun BaseViewHolder.bind() = Unit
}
