/*
 * Links an account to its contract and banking client identifiers, both nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class AccountInformationBapi(

    @JsonProperty("contractId")
    val contractId: IdBapi? = null,

    @JsonProperty("bankingClientId")
    val bankingClientId: IdBapi? = null
)
