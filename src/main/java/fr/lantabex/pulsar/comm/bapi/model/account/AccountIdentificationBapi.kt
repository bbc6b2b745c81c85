/*
 * Carries the account identifier, read from the JSON key accountId, which may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class AccountIdentificationBapi(

    @JsonProperty("accountId")
    val accountId: IdBapi? = null
)
