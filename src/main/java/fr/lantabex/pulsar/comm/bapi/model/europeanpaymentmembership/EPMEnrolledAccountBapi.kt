/*
 * Jackson-bound model of one enrolled account, joining account identification with an
 * EPMIdentityBapi identity rather than the eligible entry's EPMAccountIdentityBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.account.AccountIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Each element of the enrolled list deserializes into this.
 */
data class EPMEnrolledAccountBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: AccountIdentificationBapi? = null,
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: EPMIdentityBapi? = null
) : HalResource()
