/*
 * Holds one remittance record read from or written to JSON with Jackson: its identifier, execution
 * date, amount, two signers with their signature dates and designations, accepted and rejected
 * transaction counts, status, type, account identifier and IBAN. Jackson builds it through the
 * annotated constructor and reads it back through the getters, so both directions use the same
 * JSON names. It extends HalResource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Each parameter defaults to null, so a JSON object missing any key still deserializes, and that
 * value stays null. Two JSON names differ from the Kotlin ones: "remiseType" fills orderType, and
 * "identifiantCompteType" fills accountIdRia. Dates are kept as raw strings, so their format is
 * never checked here. As a data class, its equals, hashCode and copy cover only these constructor
 * properties, not any state from HalResource.
 */
data class EdiRemittanceItemMyApi @JsonCreator constructor(
    @param:JsonProperty("remittanceId") @get:JsonProperty("remittanceId") val remittanceId: IdBapi? = null,
    @param:JsonProperty("executionDate") @get:JsonProperty("executionDate") val executionDate: String? = null,
    @param:JsonProperty("amount") @get:JsonProperty("amount") val amount: AmountBapi? = null,
    @param:JsonProperty("firstSignerId") @get:JsonProperty("firstSignerId") val firstSignerId: String? = null,
    @param:JsonProperty("secondSignerId") @get:JsonProperty("secondSignerId") val secondSignerId: String? = null,
    @param:JsonProperty("acceptedTransactionsNumber") @get:JsonProperty("acceptedTransactionsNumber") val acceptedTransactionsNumber: Int? = null,
    @param:JsonProperty("rejectedTransactionsNumber") @get:JsonProperty("rejectedTransactionsNumber") val rejectedTransactionsNumber: Int? = null,
    @param:JsonProperty("statusCode") @get:JsonProperty("statusCode") val statusCode: ShortTypologyBapi? = null,
    @param:JsonProperty("remiseType") @get:JsonProperty("remiseType") val orderType: ShortTypologyBapi? = null,
    @param:JsonProperty("identifiantCompteType") @get:JsonProperty("identifiantCompteType") val accountIdRia: String? = null,
    @param:JsonProperty("iban") @get:JsonProperty("iban") val iban: String? = null,
    @param:JsonProperty("signatureDateFirstSigner") @get:JsonProperty("signatureDateFirstSigner") val signatureDateFirstSigner: String? = null,
    @param:JsonProperty("signatureDateSecondSigner") @get:JsonProperty("signatureDateSecondSigner") val signatureDateSecondSigner: String? = null,
    @param:JsonProperty("designationFirstSigner") @get:JsonProperty("designationFirstSigner") val designationFirstSigner: String? = null,
    @param:JsonProperty("designationSecondSigner") @get:JsonProperty("designationSecondSigner") val designationSecondSigner: String? = null
) : HalResource()
