/*
 * Holds the four text fields of an identity check's characteristics, each bound from the JSON
 * property named in its @JsonProperty annotation.
 */
package fr.lantabex.pulsar.comm.bapi.model.identitycheck

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every field is nullable with a default, so a Kotlin caller may omit any argument, and readers
 * must still check each value for null.
 */
data class CharacteristicsIdentityCheckBapi @JsonCreator constructor(@JsonProperty("phoneRequestId") val phoneRequestId: String? = "",
                                          @JsonProperty("status") val status: String? = "",
                                          @JsonProperty("url") val url: String? = "",
                                          @JsonProperty("operator") val operator: String? = "") : HalSingleResource()
