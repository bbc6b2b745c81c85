/*
 * Holds an account as three optional JSON sections, identification, identity and information, each
 * bound by its key through the Jackson creator constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AccountBapi @JsonCreator constructor(

    @JsonProperty("identification")
    val identification: AccountIdentificationBapi? = null,

    @JsonProperty("identity")
    val identity: AccountIdentityBapi? = null,

    @JsonProperty("information")
    val information: AccountInformationBapi? = null
)
