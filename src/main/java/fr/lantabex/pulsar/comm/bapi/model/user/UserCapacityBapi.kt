/*
 * Carries a user's capacity attributes as JSON: four short typology values and a fragile-customer
 * flag, all of them optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each parameter and its getter share one JSON key, so reading and writing use the same names.
 * Every field defaults to null. fragileCustomerIndicator is a nullable Boolean, so "not given"
 * stays distinct from false.
 */
data class UserCapacityBapi @JsonCreator constructor(
        @JsonProperty("subscribeType") @get:JsonProperty("subscribeType") val subscribeType: ShortTypologyBapi? = null,
        @JsonProperty("legalSituationType") @get:JsonProperty("legalSituationType") val legalSituationType: ShortTypologyBapi? = null,
        @JsonProperty("legalCapacity") @get:JsonProperty("legalCapacity") val legalCapacity: ShortTypologyBapi? = null,
        @JsonProperty("userClassificationType") @get:JsonProperty("userClassificationType") val userClassificationType: ShortTypologyBapi? = null,
        @JsonProperty("fragileCustomerIndicator") @get:JsonProperty("fragileCustomerIndicator") val fragileCustomerIndicator: Boolean? = null
)
