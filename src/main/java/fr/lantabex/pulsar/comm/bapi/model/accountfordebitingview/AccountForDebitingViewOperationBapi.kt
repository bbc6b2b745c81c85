/*
 * Jackson model for one operation in an account-for-debiting view, pairing an account
 * identification with an identity, both optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.account.AccountIdentificationBapi

/**
 * Both properties are nullable, so a payload lacking either key can still be represented.
 */
data class AccountForDebitingViewOperationBapi @JsonCreator constructor(
    @get:JsonProperty("identification")
    @param:JsonProperty("identification")
    val identification: AccountIdentificationBapi? = null,
    @get:JsonProperty("identity")
    @param:JsonProperty("identity")
    val identity: AccountForDebitingViewIdentityBapi? = null
)
