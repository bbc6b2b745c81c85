/*
 * Row models for the upcoming list. The light form holds the id, text, coloured amount and date.
 * The full form wraps a light item and adds an icon resource id.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface TransactionUpcomingItem {

    data class UpcomingLight(
        val id: Int,
        val text: StringFactory,
        val amount: ColoredAmount,
        val date: StringFactory,
    ) : TransactionUpcomingItem

    data class Upcoming(
        val data: UpcomingLight,
        val iconId: Int,
    ) : TransactionUpcomingItem
}
