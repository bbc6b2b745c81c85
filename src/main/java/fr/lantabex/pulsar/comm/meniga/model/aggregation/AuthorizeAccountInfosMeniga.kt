/*
 * Carries one account's details built from JSON: a name, an identifier, a numeric type and a list
 * of key-value parameters.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.model.KeyValueMeniga

/**
 * All four fields are nullable without defaults, so missing keys arrive as null.
 */
data class AuthorizeAccountInfosMeniga @JsonCreator constructor(
        @JsonProperty("accountParameters") val accountParameters: List<KeyValueMeniga>?,
        @JsonProperty("name") val name: String?,
        @JsonProperty("accountIdentifier") val accountIdentifier: String?,
        @JsonProperty("accountTypeId") val accountTypeId: Int?
)
