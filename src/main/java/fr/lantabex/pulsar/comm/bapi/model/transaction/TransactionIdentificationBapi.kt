/*
 * Wraps one optional transaction identifier, which Jackson reads through the annotated constructor
 * and writes through the getter.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class TransactionIdentificationBapi @JsonCreator constructor(
    @JsonProperty("transactionId")
    @get:JsonProperty("transactionId")
    val transactionId: IdBapi? = null
)
