/*
 * Carries one variable of a notification message as a name and a value, mapped by Jackson under
 * matching keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both values are nullable strings that default to null, so a variable can arrive without a value.
 */
data class NotificationMessageVariableDatasBapi @JsonCreator constructor(
    @get:JsonProperty("variableName") @param:JsonProperty("variableName")
    val variableName: String? = null,
    @get:JsonProperty("variableValue") @param:JsonProperty("variableValue")
    val variableValue: String? = null
)
