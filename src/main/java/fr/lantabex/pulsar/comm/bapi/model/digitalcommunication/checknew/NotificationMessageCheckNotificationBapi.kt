/*
 * Models a check-for-new-notifications reply as a HalResource that holds the current user's check
 * result and an interaction response, either of which may be absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.checknew

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Each key is named on both the constructor and the getter, so reading and writing JSON use the
 * same names.
 */
data class NotificationMessageCheckNotificationBapi @JsonCreator constructor(
        @JsonProperty("currentUserCheckNew") @get:JsonProperty("currentUserCheckNew")      val currentUserCheckNew: NotificationMessageCurrentUserCheckNewBapi? = null,
        @JsonProperty("response") @get:JsonProperty("response")                 val response: InteractionResponseBapi? = null
): HalResource()
