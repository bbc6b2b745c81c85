/*
 * Outer eligible-account response: the eligibleAccount key nests EPMEligibleAccountsBapi, which
 * leads through characteristics to the item list.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Absent eligibleAccount yields null.
 */
data class EPMEligibleAccountResponseBapi @JsonCreator constructor(
    @JsonProperty("eligibleAccount")
    @get:JsonProperty("eligibleAccount")
    val eligibleAccount: EPMEligibleAccountsBapi? = null
) : HalInteractionResource()
