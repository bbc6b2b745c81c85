/*
 * Pairs a transaction's identification with its characteristics, each read by Jackson from its own
 * JSON key.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Either part may be null when its key is missing from the JSON.
 */
data class TransactionMyApi @JsonCreator constructor(
    @JsonProperty("identification") val identification: TransactionIdentificationBapi? = null,
    @JsonProperty("characteristics") val characteristics: TransactionCharacteristicsMyApi? = null
) : HalResource()
