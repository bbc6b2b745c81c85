/*
 * Wraps one flag that Jackson maps to the JSON key isFlagged.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * A non-null Boolean in Kotlin, unlike the nullable fields of the VAT models.
 */
data class TransactionUpdateFlagModel @JsonCreator constructor(@JsonProperty("isFlagged") val isFlagged: Boolean) : MenigaResource
