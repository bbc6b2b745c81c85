/*
 * Defines the closed set of row kinds the account selection list can show: an account entry, an
 * info box and a plain title-and-text block. Account and InfoBox also implement shared data
 * interfaces, so the same values can feed components built on those contracts.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.ui.wero.adapters.WeroAccountData
import fr.lantabex.pulsar.ui.adapters.InfoBoxData

sealed interface WeroAccountSelectionRow {

    data class Account(
        override val accountName: String,
        override val accountNumber: String,
        override val accountOwnerLabel: String,
        override val weroTag: StringFactory? = null,
        override val balance: ColoredAmount,
        val bic: String? = null
    ) : WeroAccountSelectionRow, WeroAccountData

    data class InfoBox(
        override val title: StringFactory,
        override val text: StringFactory,
        override val style: fr.lantabex.pulsar.ui.widget.InfoBox.InfoBoxStyle
    ) : WeroAccountSelectionRow, InfoBoxData

    /**
     * Unlike the other rows, this one implements no shared interface; WeroTitleAndTextAdapter
     * renders it.
     */
    data class TitleAndText(
        val title: StringFactory,
        val text: StringFactory
    ) : WeroAccountSelectionRow
}
