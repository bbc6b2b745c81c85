/*
 * Wraps one error reason, read from the JSON key "motifErreur", as a short typology value.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.operations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class RemiseEdiOperationErrorMyApi
/**
 * Reads "motifErreur" into error.
 */
@JsonCreator
constructor(
    @get:JsonProperty("motifErreur") @param:JsonProperty("motifErreur") val error: ShortTypologyBapi? = null
)
