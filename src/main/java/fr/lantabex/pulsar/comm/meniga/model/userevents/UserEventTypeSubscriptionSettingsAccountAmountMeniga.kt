/*
 * Holds an account amount threshold setting that Jackson maps from capitalized JSON keys as a
 * MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * The getter annotations make serialization write the same capitalized keys; any absent key leaves
 * its field null.
 */
data class UserEventTypeSubscriptionSettingsAccountAmountMeniga @JsonCreator constructor(
        @JsonProperty("ThresholdMinOrMax") @get:JsonProperty("ThresholdMinOrMax") val type: String? = null,
        @JsonProperty("Amount") @get:JsonProperty("Amount") val amount: Int? = null,
        @JsonProperty("AccountsIds") @get:JsonProperty("AccountsIds") val accountIds: List<Int>? = null) : MenigaResource
