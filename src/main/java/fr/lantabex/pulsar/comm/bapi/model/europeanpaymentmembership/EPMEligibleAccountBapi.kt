/*
 * Jackson-bound model of one eligible account, pairing account identification with identity; items
 * of the eligibleAccountSynthesisItems list deserialize into it.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.account.AccountIdentificationBapi

/**
 * Missing keys leave properties null.
 */
data class EPMEligibleAccountBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: AccountIdentificationBapi? = null,
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: EPMAccountIdentityBapi? = null
)
