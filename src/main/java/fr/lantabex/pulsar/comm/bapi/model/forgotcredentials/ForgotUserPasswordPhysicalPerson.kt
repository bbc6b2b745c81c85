/*
 * Holds a birth date as an unparsed string, null if absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

data class ForgotUserPasswordPhysicalPerson(

    @JsonProperty("birthDate")
    val birthDate : String?=null
)
