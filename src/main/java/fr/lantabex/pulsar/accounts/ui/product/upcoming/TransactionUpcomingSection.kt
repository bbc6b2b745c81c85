/*
 * Groups the upcoming rows shown under one date header, and both row kinds may appear in the list.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class TransactionUpcomingSection(
    val dateHeader: StringFactory,
    val transactions: List<TransactionUpcomingItem>
)
