/*
 * Defines the two row kinds of the bank list: a title row whose text defaults to a string
 * resource, and a bank row carrying the id, icon, name and nullable uuid that the presenter fills
 * and the adapters render.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.list

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

sealed interface AggregationBankListRow {
    data class TitleUIModel(val title: StringFactory = R.string.aggregation_bank_list_title.fromResources()) :
        AggregationBankListRow

    data class BankUIModel(
        val id: Int,
        @DrawableRes val iconId: Int,
        val name: StringFactory,
        val uuid: String?
    ) : AggregationBankListRow
}
