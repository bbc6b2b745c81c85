/*
 * Describes one notification message in a read result by pairing its identification with its
 * identity, for Jackson to map both ways.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each annotation puts the same key on the getter and the constructor parameter, so JSON keys drop
 * the Bapi suffix that the Kotlin properties carry; either part may be null.
 */
data class NotificationMessageReadNotificationMessagesBapi @JsonCreator constructor(
        @get:JsonProperty("notificationMessageIdentification") @param:JsonProperty("notificationMessageIdentification")
        val notificationMessageIdentificationBapi: NotificationMessageIdentificationBapi? = null,
        @get:JsonProperty("notificationMessageIdentity") @param:JsonProperty("notificationMessageIdentity")
        val notificationMessageIdentityBapi: NotificationMessageIdentityBapi? = null
)
