/*
 * Maps the detail of one remise EDI operation from JSON, whose French keys are renamed to English
 * properties; its error reasons come as a list of RemiseEdiOperationErrorMyApi.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.operations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Both dates stay raw strings, with no parsing or format check in this class.
 */
data class RemiseEdiOperationDetailMyApi
@JsonCreator
constructor(
    @get:JsonProperty("remiseId") @param:JsonProperty("remiseId") val id: IdBapi? = null,
    @get:JsonProperty("reference") @param:JsonProperty("reference") val reference: String? = "",
    @get:JsonProperty("bic") @param:JsonProperty("bic") val bic: String? = "",
    @get:JsonProperty("iban") @param:JsonProperty("iban") val iban: String? = "",
    @get:JsonProperty("libelleCompteDestinataire") @param:JsonProperty("libelleCompteDestinataire") val accountLabel: String? = "",
    @get:JsonProperty("montant") @param:JsonProperty("montant") val amount: AmountBapi? = null,
    @get:JsonProperty("statusCode") @param:JsonProperty("statusCode") val statusCode: ShortTypologyBapi? = null,
    @get:JsonProperty("motif") @param:JsonProperty("motif") val label: String? = "",
    @get:JsonProperty("motifErreurItems") @param:JsonProperty("motifErreurItems") val errors: List<RemiseEdiOperationErrorMyApi>? = null,
    @get:JsonProperty("dateCreation") @param:JsonProperty("dateCreation") val creationDate: String? = "",
    @get:JsonProperty("dateEcheance") @param:JsonProperty("dateEcheance") val dueDate: String? = ""
)
