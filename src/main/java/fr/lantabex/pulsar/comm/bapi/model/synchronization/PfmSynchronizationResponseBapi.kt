/*
 * Wraps one user's PFM synchronization under the userPfmSynchronization key as a HAL resource.
 * Data-class equality covers only that property, not any inherited HalResource state.
 */
package fr.lantabex.pulsar.comm.bapi.model.synchronization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class PfmSynchronizationResponseBapi @JsonCreator constructor(
        @JsonProperty("userPfmSynchronization")
        @get:JsonProperty("userPfmSynchronization")
        val userPfmSynchronization: PfmSynchronizationBapi
): HalResource()
