/*
 * Describes one notification message: its subject reference, label, priority, restitution status,
 * creation date and variable data, with every field nullable and defaulting to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * creationDate stays a plain String and is never parsed here, and totalNumberVariableDatas is
 * stored apart from messageVariableDatas with nothing tying the count to the list size, so a count
 * of 3 can arrive beside a list of two entries.
 */
data class NotificationMessageIdentityBapi @JsonCreator constructor(
        @JsonProperty("messageSubjectReference") @get:JsonProperty("messageSubjectReference")
        val messageSubjectReference: String? = null,
        @JsonProperty("label") @get:JsonProperty("label")
        val label: String? = null,
        @JsonProperty("priorityType") @get:JsonProperty("priorityType")
        val priorityType: NotificationMessagePriorityTypeBapi? = null,
        @JsonProperty("restitutionStatusType") @get:JsonProperty("restitutionStatusType")
        val restitutionStatusType: ShortTypologyBapi? = null,
        @JsonProperty("creationDate") @get:JsonProperty("creationDate")
        val creationDate: String? = null,
        @JsonProperty("totalNumberVariableDatas") @get:JsonProperty("totalNumberVariableDatas")
        val totalNumberVariableDatas: Int? = null,
        @JsonProperty("messageVariableDatas") @get:JsonProperty("messageVariableDatas")
        val messageVariableDatas: List<NotificationMessageVariableDatasBapi>? = null
)
