/*
 * Supplies the NotificationTransactions whose title, icon, enabled flag and index a row reads.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationTransactions

internal interface NotificationTransactionsItemData {
    val item: NotificationTransactions
}
