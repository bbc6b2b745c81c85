/*
 * Holds the remittance identifier of one deletion entry under the JSON key remiseId.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * A Kotlin call without arguments gets a new IdBapi here rather than null.
 */
data class SuppressionBatchCharacteristicsItemMyApi @JsonCreator constructor(
    @JsonProperty("remiseId")
    @get:JsonProperty("remiseId")
    val orderId: IdBapi? = IdBapi()
)
