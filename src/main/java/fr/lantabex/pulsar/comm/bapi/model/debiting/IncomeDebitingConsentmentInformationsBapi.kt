/*
 * Describes one consent action on an income debiting: the consent's id, the action type, and
 * separate validate and refuse flags, bound from JSON through the annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Only actionType lacks a default, so Kotlin callers must pass it, null included; nothing stops
 * both indicators being true.
 */
data class IncomeDebitingConsentmentInformationsBapi @JsonCreator constructor(

    @JsonProperty(value = "consentmentId")
    val consentmentId: IdBapi? = null,

    @JsonProperty(value = "actionType")
    val actionType: ShortTypologyBapi?,

    @JsonProperty("actionValidateIndicator")
    val actionValidateIndicator: Boolean? = null,

    @JsonProperty("actionRefuseIndicator")
    val actionRefuseIndicator: Boolean? = null
)
