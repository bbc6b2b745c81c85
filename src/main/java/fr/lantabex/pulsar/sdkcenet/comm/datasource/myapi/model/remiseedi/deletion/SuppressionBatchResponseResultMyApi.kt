/*
 * Wraps the suppression batch read from the JSON key "suppressionBatch" in a HAL resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Suppression batch response result.
 *
 * @property result the result response
 */
data class SuppressionBatchResponseResultMyApi
/**
 * Jackson builds the object through this constructor, and the annotations map the key
 * "suppressionBatch" to the property result.
 */
@JsonCreator
constructor(
    @get:JsonProperty("suppressionBatch") @param:JsonProperty("suppressionBatch") val result: SuppressionBatchMyApi? = null
) : HalResource()
