package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgementbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Characteristics's details.
 */
data class NotificationMessageAcknowledgementBatchCharacteristicsBapi @JsonCreator constructor(
    @get:JsonProperty("notificationMessageId")
    @param:JsonProperty("notificationMessageId")
    val notificationMessageId: IdentifierBapi,
    @get:JsonProperty("acknowledgementType")
    @param:JsonProperty("acknowledgementType")
    val acknowledgementType: ShortTypologyBapi
)
