/*
 * Jackson model for one destination account's details, with each property tied to the same JSON
 * key for both reading and writing.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Three property names differ from their JSON keys, so the annotations carry the names used in
 * JSON; isEligible defaults to null rather than false, while the text fields default to empty
 * strings.
 */
data class CompteDestinataireDetailMyApi @JsonCreator constructor(
        @JsonProperty("bic") @get:JsonProperty("bic") val bic: String? = "",
        @JsonProperty("iban") @get:JsonProperty("iban") val iban: String? = "",
        @JsonProperty("libelle") @get:JsonProperty("libelle") val ownerLabel: String? = "",
        @JsonProperty("deviseCode") @get:JsonProperty("deviseCode") val currencyCode: String? = "",
        @JsonProperty("eligibiliteRemiseIndicateur") @get:JsonProperty("eligibiliteRemiseIndicateur") val isEligible: Boolean? = null,
        @JsonProperty("domiciliationCompteDestinataire") @get:JsonProperty("domiciliationCompteDestinataire") val bankLabel: String? = ""
)
