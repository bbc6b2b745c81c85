/*
 * Holds the eligibleAccountSynthesisItems list, each element one EPMEligibleAccountBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing key gives null, while an empty JSON array gives an empty list.
 */
data class EPMEligibleAccountsCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("eligibleAccountSynthesisItems")
    @get:JsonProperty("eligibleAccountSynthesisItems")
    val eligibleAccountSynthesisItems: List<EPMEligibleAccountBapi>? = null
)
