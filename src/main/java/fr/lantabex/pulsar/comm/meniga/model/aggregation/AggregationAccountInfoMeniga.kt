package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.model.KeyValueMeniga

/**
 * Consolidated aggregation information about an account.
 *
 */
data class AggregationAccountInfoMeniga @JsonCreator constructor(
        @JsonProperty("name") val name: String?,
        @JsonProperty("accountIdentifier") val accountIdentifier: String?,
        @JsonProperty("accountTypeId") val accountTypeId: Int?,
        @JsonProperty("accountExists") val accountExists: Boolean?,
        @JsonProperty("accountBalance") val accountBalance: Double?,
        @JsonProperty("accountParameters") val accountParameters: List<KeyValueMeniga>?
)
