/*
 * Wraps the current user's characteristics counts under the JSON key "characteristics", which
 * differs from the Kotlin property name currentUserCharacteristicsBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.checknew

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class NotificationMessageCurrentUserCheckNewBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics")          val currentUserCharacteristicsBapi: NotificationMessageCurrentUserCharacteristicsBapi? = null
)
