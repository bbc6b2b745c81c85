/*
 * Maps the JSON keys bankId, encryptedPartialPAN, physicalPerson, subscriber and userCode; each
 * defaults to null, so any may be omitted.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

data class ForgotUserPasswordBapiCharacteristics (
    @JsonProperty("bankId")
    val bankId : String?=null,

    @JsonProperty("encryptedPartialPAN")
    val encryptedPartialPAN: String? = null,

    @JsonProperty("physicalPerson")
    val physicalPerson : ForgotUserPasswordPhysicalPerson?=null,

    @JsonProperty("subscriber")
    val subscriber : ForgotUserIdSubscriber?=null,


    @JsonProperty("userCode")
    val userCode : String?=null
)
