/*
 * Top-level response body for e-card initiation, carrying one ECardInitiateBapi under the JSON key
 * initiate.
 */
package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A response without that key yields a null initiate.
 */
class ECardInitiateResponseBapi @JsonCreator constructor(
    @JsonProperty("initiate") @get:JsonProperty("initiate") val initiate : ECardInitiateBapi? = null
) : HalSingleResource()
