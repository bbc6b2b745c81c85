/*
 * Models the identity block of a contract synthesis for Jackson. The annotated constructor builds
 * it when JSON is read, and each getter writes the same key back out, so one name serves both
 * directions.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.DigitalFamilyProductBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * This is the identity part of ContractSynthesisMyApi. It links to
 * ContractSynthesisLegalEntityMyApi for the legal entity.
 */
data class ContractSynthesisIdentityMyApi
/**
 * Every parameter is nullable. When Kotlin code leaves out an argument, text fields default to an
 * empty string, except accountIban, which defaults to null like the object fields. The
 * routingEnabled property is read and written under the JSON key routingIndicator, not under its
 * own name.
 */
@JsonCreator constructor(
    @param:JsonProperty("contractReference")
    @get:JsonProperty("contractReference")
    val contractReference: String? = "",
    @param:JsonProperty("contractBalanceAmount")
    @get:JsonProperty("contractBalanceAmount")
    val contractBalanceAmount: AmountBapi? = null,
    @param:JsonProperty("contractBalanceDate")
    @get:JsonProperty("contractBalanceDate")
    val contractBalanceDate: String? = "",
    @param:JsonProperty("contractLabel")
    @get:JsonProperty("contractLabel")
    val contractLabel: String? = "",
    @param:JsonProperty("bankingClientLabel")
    @get:JsonProperty("bankingClientLabel")
    val bankingClientLabel: String? = "",
    @param:JsonProperty("productId")
    @get:JsonProperty("productId")
    val productId: IdBapi? = null,
    @param:JsonProperty("digitalFamilyProduct")
    @get:JsonProperty("digitalFamilyProduct")
    val digitalFamilyProduct: DigitalFamilyProductBapi? = null,
    @param:JsonProperty("legalEntity")
    @get:JsonProperty("legalEntity")
    val legalEntity: ContractSynthesisLegalEntityMyApi? = null,
    @param:JsonProperty("bankingClientId")
    @get:JsonProperty("bankingClientId")
    val bankingClientId: String? = "",
    @param:JsonProperty("accountIban")
    @get:JsonProperty("accountIban")
    val accountIban: String? = null,
    @param:JsonProperty("outstandingCardsTotalAmount")
    @get:JsonProperty("outstandingCardsTotalAmount")
    val outstandingCardsTotalAmount: AmountBapi? = null,
    @param:JsonProperty("routingIndicator")
    @get:JsonProperty("routingIndicator")
    val routingEnabled: Boolean? = null
)
