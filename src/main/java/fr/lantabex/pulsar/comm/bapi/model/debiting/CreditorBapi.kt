/*
 * Carries a creditor's label, SEPA creditor identifier and country type for JSON binding; all
 * three default to null, so a no-argument CreditorBapi is valid.
 */
package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class CreditorBapi @JsonCreator constructor(

    @JsonProperty("creditorLabel")
    val creditorLabel: String? = null,

    @JsonProperty("sepaCreditorIdentifier")
    val sepaCreditorIdentifier: String? = null,

    @JsonProperty(value = "creditorCountryType")
    val creditorCountryType: ShortTypologyBapi? = null
)
