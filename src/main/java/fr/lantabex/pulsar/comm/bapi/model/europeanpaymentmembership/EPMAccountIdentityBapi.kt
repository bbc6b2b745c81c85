/*
 * Optional labels and balance describing an account.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Equality and hashCode cover all three fields; balance is a binary Double, so a value like 0.1 is
 * held only approximately.
 */
data class EPMAccountIdentityBapi @JsonCreator constructor(
    @param:JsonProperty("accountLabel")
    @get:JsonProperty("accountLabel")
    val accountLabel : String? = null,
    @param:JsonProperty("bankingClientLabel")
    @get:JsonProperty("bankingClientLabel")
    val bankingClientLabel : String? = null,
    @param:JsonProperty("balance")
    @get:JsonProperty("balance")
    val balance : Double? = null
)
