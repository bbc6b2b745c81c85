/*
 * Holds a phone's country code and number value as nullable JSON fields defaulting to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

data class ForgotUserIdSecurePhone(

    @JsonProperty("phoneCountryCode")
    val phoneCountryCode : String?=null,


    @JsonProperty("value")
    val value : String?=null

)
