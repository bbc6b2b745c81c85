/*
 * Wraps a single notification message identifier so that it reads and writes under the key
 * "notificationMessageId", holding null when no identifier is given.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

data class NotificationMessageIdentificationBapi @JsonCreator constructor(
        @JsonProperty("notificationMessageId") @get:JsonProperty("notificationMessageId")          val notificationMessageId: IdentifierBapi? = null
)
