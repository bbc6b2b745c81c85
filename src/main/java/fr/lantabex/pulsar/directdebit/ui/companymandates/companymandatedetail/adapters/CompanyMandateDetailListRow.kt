/*
 * Models the rows of a company mandate detail list as a sealed set: a section title, a label with
 * detail text and an optional sticker, and a status row.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.adapters

import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIStatusModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.LabelDetailStickerAdapterData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface CompanyMandateDetailListRow {
    data class Title(override val title: StringFactory): CompanyMandateDetailListRow, SectionAdapterData
    data class TextDetail(
        override val title: StringFactory,
        private val detail: StringFactory,
        private val displaySticker: Boolean = false
    ) : CompanyMandateDetailListRow,
        LabelDetailStickerAdapterData {
        /**
         * The private detail and displaySticker values are exposed under the names
         * LabelDetailStickerAdapterData expects, so an adapter bound to that interface can read
         * them.
         */
        override val subtext: StringFactory
            get() = detail
        override val isDisplaySticker: Boolean
            get() = displaySticker
    }
    data class Status(val status: CompanyMandateUIStatusModel) : CompanyMandateDetailListRow
}
