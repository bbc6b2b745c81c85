package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement.NotificationMessageResponseBapi

/**
 * The acknowledge items.
 */
data class NotificationMessageAcknowledgementBatchCharacteristicsTypeBapi @JsonCreator constructor(
    @get:JsonProperty("characteristics")
    @param:JsonProperty("characteristics")
    val characteristics: NotificationMessageAcknowledgementBatchCharacteristicsBapi,
    @get:JsonProperty("response")
    @param:JsonProperty("response")
    val response: NotificationMessageResponseBapi
)
