/*
 * Wraps a synchronisation status under the JSON key data and implements MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * A missing or null data key leaves data null, so callers must check it before reading it.
 */
data class SynchronisationStatusResponseMeniga @JsonCreator constructor(
    @param:JsonProperty("data") val data: SynchronisationStatusMeniga?
) : MenigaResource
