/*
 * Wraps a single transaction id read from the JSON key transactionId.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Unlike its sibling types, it does not extend HalResource.
 */
data class TransactionSearchIdentificationMyApi @JsonCreator constructor(
    @JsonProperty("transactionId") val transactionId: IdBapi? = null
)
