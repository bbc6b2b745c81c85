/*
 * Pairs one deletion entry's remittance identifier with the InteractionResponseBapi returned for
 * it. SuppressionBatchCharacteristicsMyApi lists these entries.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * Both parts default to null, so an entry can carry an identifier without a response.
 */
data class SuppressionBatchItemMyApi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: SuppressionBatchCharacteristicsItemMyApi? = null,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: InteractionResponseBapi? = null
)
