/*
 * Binds the loading-error row. The model carries no data and bind sets nothing, so the row shows
 * its layout as inflated.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ECBLoadingErrorAdapter(
        model: CardManageListModel.ECBLoadingError
) : ItemAdapter<CardManageListModel.ECBLoadingError>(
        model = model,
        layoutId = R.layout.U
) {

    override fun BaseViewHolder.bind() {
        // nothing to bind
    }
}
