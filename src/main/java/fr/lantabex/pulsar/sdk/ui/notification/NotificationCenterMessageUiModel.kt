/*
 * Holds one row of the notification list; every text field is nullable, while the state, type and
 * subtype are required and drive how the row is styled and handled.
 */
package fr.lantabex.pulsar.sdk.ui.notification

import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class NotificationCenterMessageUiModel(
    val title: String?,
    val message: String?,
    val id: String?,
    val dateInformation: StringFactory?,
    val myRequestID: String?,
    val notificationMessageState: NotificationMessageState,
    val notificationType: NotificationType,
    val notificationSubType: NotificationSubType,
) : PaginationRow
