/*
 * Carries two counts for the current user, a number of days and a number of new items, and both
 * default to zero when built in code.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.checknew

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class NotificationMessageCurrentUserCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("numberOfDays") @get:JsonProperty("numberOfDays")             val numberOfDays: Int = 0,
        @JsonProperty("numberOfNew") @get:JsonProperty("numberOfNew")              val numberOfNew: Int = 0
)
