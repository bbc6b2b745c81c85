/*
 * Describes an account's bank coordinates, type, relation context, status, labels, balance and
 * dates, bound from JSON by key through the Jackson creator constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field is nullable, but the text fields default to an empty string when the constructor is
 * called without them, so callers must handle both empty and null. Both dates are kept as raw
 * strings and are not parsed or checked here.
 */
data class AccountIdentityBapi @JsonCreator constructor(

    @JsonProperty("bic")
    val bic: String? = "",

    @JsonProperty("iban")
    val iban: String? = "",

    @JsonProperty("rib")
    val rib: RibBapi? = null,

    @JsonProperty("accountType")
    val accountType: ShortTypologyBapi? = null,

    @JsonProperty("relationContext")
    val relationContext: ShortTypologyBapi? = null,

    @JsonProperty("accountStatus")
    val accountStatus: ShortTypologyBapi? = null,

    @JsonProperty("label")
    val label: String? = "",

    @JsonProperty("productLabel")
    val productLabel: String? = "",

    @JsonProperty("balance")
    val balance: AmountBapi? = null,

    @JsonProperty("creationDate")
    val creationDate: String? = "",

    @JsonProperty("accountStatusDate")
    val accountStatusDate: String? = ""
)
