package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * List of acknowledge items.
 */
data class NotificationMessageAcknowledgementItemsBapi @JsonCreator constructor(
    @get:JsonProperty("acknowledgementItems")
    @param:JsonProperty("acknowledgementItems")
    val acknowledgementItems: List<NotificationMessageAcknowledgementBatchCharacteristicsTypeBapi>
)
