/*
 * Wraps optional VAT data under the JSON key VATD, using the string-rate model
 * TransactionUpdateVatDataMeniga.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TransactionUserDataMeniga @JsonCreator constructor(
    @JsonProperty("VATD") val vatDataMeniga: TransactionUpdateVatDataMeniga? = null
) : MenigaResource
