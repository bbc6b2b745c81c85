/*
 * Jackson-bound membership record holding an EPMCheckIdentificationBapi identification, a
 * ShortTypologyBapi status and a plain-string walletId.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All three properties default to null, so partial JSON still deserializes, and walletId stays an
 * unchecked string.
 */
data class EPMEuropeanPaymentMembershipBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: EPMCheckIdentificationBapi? = null,
    @JsonProperty("status")
    @get:JsonProperty("status")
    val status: ShortTypologyBapi? = null,
    @JsonProperty("walletId")
    @get:JsonProperty("walletId")
    val walletId: String? = null
)
