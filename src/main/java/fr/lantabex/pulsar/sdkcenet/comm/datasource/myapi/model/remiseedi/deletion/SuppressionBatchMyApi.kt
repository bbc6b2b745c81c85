/*
 * Top-level deletion batch model whose characteristics hold the entry list and whose response
 * holds a SuppressionBatchResponseMyApi.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Unlike the nested models, it extends HalResource. Both fields default to null.
 */
data class SuppressionBatchMyApi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: SuppressionBatchCharacteristicsMyApi? = null,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: SuppressionBatchResponseMyApi? = null
) : HalResource()
