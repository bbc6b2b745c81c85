/*
 * Carries the acknowledgement type of a single notification message acknowledgement as a HAL
 * resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The type is required, so an absent or null JSON value fails construction.
 */
data class NotificationMessageAcknowledgementCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("acknowledgementType") @get:JsonProperty("acknowledgementType") val acknowledgementType: ShortTypologyBapi
) : HalResource()
