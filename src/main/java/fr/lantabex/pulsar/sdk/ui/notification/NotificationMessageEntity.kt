/*
 * Immutable notification record shown in the notification center. Its id doubles as the pagination
 * key, so all records with a null id share the same null key.
 */
package fr.lantabex.pulsar.sdk.ui.notification

import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.utils.pagination.Paginable
import java.time.LocalDate

data class NotificationMessageEntity(
    val id: String?,
    val title: String?,
    val label: String?,
    val notificationDate: LocalDate?,
    val myRequestID: String?,
    val notificationMessageState: NotificationMessageState
) : Paginable<String?> {
    override val key = id
}
