package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement.NotificationMessageResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Batch acknowledgement of notification messages.
 *
 * @param characteristics List of items to acknowledge
 * @param response Response
 */
data class NotificationMessageAcknowledgementBatchBapi @JsonCreator constructor(
    @get:JsonProperty("characteristics")
    @param:JsonProperty("characteristics")
    val characteristics: NotificationMessageAcknowledgementItemsBapi,
    @get:JsonProperty("response")
    @param:JsonProperty("response")
    val response: NotificationMessageResponseBapi
) : HalResource()
