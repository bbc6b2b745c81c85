/*
 * Shows one title and subtext row with an optional sticker, for any model that implements
 * LabelDetailStickerAdapterData.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.adapter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateItemLabelDetailStickerBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitCompanyMandateLabelDetailItemStickerAdapter<T : LabelDetailStickerAdapterData>(
    model: T
) : ItemAdapter<T>(model, R.layout.q) {

    override fun BaseViewHolder.bind() {
        // Both StringFactory values are resolved into strings with the holder's context before the
        // shared bindLabelDetail fills the views.
        DirectDebitCompanyMandateItemLabelDetailStickerBinding.bind(itemView)
            .bindLabelDetail(
                text = model.title.resolveString(context),
                subtext = model.subtext.resolveString(context),
                displaySticker = model.isDisplaySticker
            )

    }

}
