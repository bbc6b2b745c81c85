/*
 * Describes an account that can be debited, as read from JSON by Jackson. It holds a BIC and
 * IBANs, a nested RibBapi, the same bank details again as flat fields, a relation typology,
 * labels, a product and a customer reference.
 */
package fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.account.RibBapi

/**
 * A string left out of a constructor call defaults to an empty string, and a nested object
 * defaults to null. The names bankCode, counterCode and accountNumber also appear inside RibBapi,
 * while accountKey comes from its own JSON key rather than from ribKey.
 */
data class AccountForDebitingViewIdentityBapi @JsonCreator constructor(

    @JsonProperty("bic")
    val bic: String? = "",

    @JsonProperty("iban")
    val iban: String? = "",

    @JsonProperty("ibanForProducer")
    val ibanForProducer: String? = "",

    @JsonProperty("rib")
    val rib: RibBapi? = null,

    @JsonProperty("bankCode")
    val bankCode: String? = "",

    @JsonProperty("counterCode")
    val counterCode: String? = "",

    @JsonProperty("accountNumber")
    val accountNumber: String? = "",

    @JsonProperty("accountKey")
    val accountKey: String? = "",

    @JsonProperty("relationContext")
    val relationContext: ShortTypologyBapi? = null,

    @JsonProperty("label")
    val label: String? = "",

    @JsonProperty("productId")
    val productId: String? = "",

    @JsonProperty("productLabel")
    val productLabel: String? = "",

    @JsonProperty("customerReference")
    val customerReference: String? = ""

)
