/*
 * Lists the title, subtext and sticker flag that
 * DirectDebitCompanyMandateLabelDetailItemStickerAdapter reads when it binds a row.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LabelDetailStickerAdapterData {

    val title: StringFactory
    val subtext: StringFactory
    val isDisplaySticker: Boolean
}
