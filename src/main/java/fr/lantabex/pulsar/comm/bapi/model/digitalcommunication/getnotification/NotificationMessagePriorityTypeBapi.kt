/*
 * Holds a notification message's priority type as a code and a label, both read from and written
 * to JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable and default to null, so a missing key leaves null rather than failing.
 */
data class NotificationMessagePriorityTypeBapi @JsonCreator constructor(
    @get:JsonProperty("code") @param:JsonProperty("code")
    val code: String? = null,
    @get:JsonProperty("label") @param:JsonProperty("label")
    val label: String? = null
)
