/*
 * Pairs a synchronization's required characteristics with an optional, untyped response as a HAL
 * resource. Jackson binds the response to whatever shape arrives: maps, lists or scalars.
 */
package fr.lantabex.pulsar.comm.bapi.model.synchronization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class PfmSynchronizationRequestBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        @get:JsonProperty("characteristics")
        val characteristics: PfmSynchronizationBapi,
        @JsonProperty("response")
        @get:JsonProperty("response")
        val response: Any? = null
): HalResource()
