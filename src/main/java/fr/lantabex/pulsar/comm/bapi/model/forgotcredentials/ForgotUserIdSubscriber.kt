/*
 * Pairs a secured phone with a subscribe type for JSON binding; either field stays null when its
 * key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class ForgotUserIdSubscriber(

    @JsonProperty("securedPhoneNumber")
    val securedPhoneNumber : ForgotUserIdSecurePhone?=null,


    @JsonProperty("subscribeType")
    val subscribeType : ShortTypologyBapi?=null
)
