/*
 * Maps the identity block of a bank switch folder to and from JSON: a target account reference, an
 * initiation mode typology and a plain status code string.
 */
package fr.lantabex.pulsar.comm.bapi.model.bankswitchfolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each field defaults to null when its JSON key is absent.
 */
data class BankSwitchFolderIdentityBapi @JsonCreator constructor(

        @JsonProperty("targetIban")
        @get:JsonProperty("targetIban")
        val targetIban: AccountRefBapi? = null,

        @JsonProperty("initiateModeType")
        @get:JsonProperty("initiateModeType")
        val initiateModeType: ShortTypologyBapi? = null,

        @JsonProperty("statusCode")
        @get:JsonProperty("statusCode")
        val statusCode: String? = null


)
