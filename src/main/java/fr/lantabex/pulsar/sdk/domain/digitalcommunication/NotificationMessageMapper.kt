/*
 * Turns one raw API notification into the entity the UI shows. Most fields are read through
 * nullable chains on the identity part of the message. The state is worked out from the message's
 * status code, and the request id is built from named variables in its variable data.
 */
package fr.lantabex.pulsar.sdk.domain.digitalcommunication

import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification.NotificationMessageReadNotificationMessagesBapi
import fr.lantabex.pulsar.sdk.ui.notification.NotificationMessageEntity
import fr.lantabex.pulsar.sdk.utils.date.toLocalDate

object NotificationMessageMapper {
    /**
     * Only the NOT_SEEN and SEEN codes are matched; any other code falls back to READ.
     */
    private fun stateFromCode(code: String?): NotificationMessageState = when (code) {
        NotificationMessageState.NOT_SEEN.code -> NotificationMessageState.NOT_SEEN
        NotificationMessageState.SEEN.code -> NotificationMessageState.SEEN
        else -> NotificationMessageState.READ
    }

    /**
     * id, title and label stay null when their source is missing.
     */
    fun toEntity(notification: NotificationMessageReadNotificationMessagesBapi): NotificationMessageEntity =
        NotificationMessageEntity(
            id = notification.notificationMessageIdentificationBapi?.notificationMessageId?.id,
            title = notification.notificationMessageIdentityBapi?.messageSubjectReference,
            label = notification.notificationMessageIdentityBapi?.label,
            notificationDate = notification.notificationMessageIdentityBapi?.creationDate.toLocalDate(),
            myRequestID = (
                notification.notificationMessageIdentityBapi?.messageVariableDatas?.find { it.variableName == "stock" }?.variableValue.orEmpty() +
                    notification.notificationMessageIdentityBapi?.messageVariableDatas?.find { it.variableName == "idScenario" }?.variableValue.orEmpty() +
                    "-" +
                    notification.notificationMessageIdentityBapi?.messageVariableDatas?.find { it.variableName == "idDossier" }?.variableValue.orEmpty()
                ),
            notificationMessageState = stateFromCode(notification.notificationMessageIdentityBapi?.restitutionStatusType?.code),
        )
}
