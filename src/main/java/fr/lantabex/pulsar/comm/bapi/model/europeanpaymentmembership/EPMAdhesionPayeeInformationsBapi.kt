/*
 * Holds an enrolled account's payee details, a contact type and an optional flag, bound by Jackson
 * under one key each.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class EPMAdhesionPayeeInformationsBapi @JsonCreator constructor(

    /**
    type de contact
     */
    @JsonProperty("contactMeanType")
    @get:JsonProperty("contactMeanType")
    val contactMeanType: ShortTypologyBapi? = null,

    @JsonProperty("nameObfuscatedIndicator")
    @get:JsonProperty("nameObfuscatedIndicator")
    val nameObfuscatedIndicator: Boolean? = null
)
