/*
 * Wraps a single PfmSynchronizationRequestBapi under the synchronizationRequest key as a HAL
 * resource. The request is non-null, so a payload without it cannot be deserialized.
 */
package fr.lantabex.pulsar.comm.bapi.model.synchronization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class PfmSynchronizationRequestResponseBapi @JsonCreator constructor(
        @JsonProperty("synchronizationRequest")
        @get:JsonProperty("synchronizationRequest")
        val synchronizationRequest: PfmSynchronizationRequestBapi
): HalResource()
