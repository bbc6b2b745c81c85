/*
 * Wraps an optional check status in a HAL single resource, keyed securPassCheckStatus in JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The generated equals and hashCode cover only securPassCheckStatus, not fields inherited from
 * HalSingleResource.
 */
data class SecurPassStatusBapi @JsonCreator constructor(
    @JsonProperty("securPassCheckStatus") @get:JsonProperty("securPassCheckStatus") val securPassCheckStatus: SecurPassCheckStatusBapi? = null
) : HalSingleResource()
