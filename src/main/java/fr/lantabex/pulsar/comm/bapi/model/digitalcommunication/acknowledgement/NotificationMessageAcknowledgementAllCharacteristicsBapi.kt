/*
 * Holds the acknowledgement type for an acknowledge-all action, read from and written to JSON
 * under "acknowledgementType".
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Unlike NotificationMessageAcknowledgementCharacteristicsBapi, this class does not extend
 * HalResource.
 */
data class NotificationMessageAcknowledgementAllCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("acknowledgementType") @get:JsonProperty("acknowledgementType") val acknowledgementType: ShortTypologyBapi
)
