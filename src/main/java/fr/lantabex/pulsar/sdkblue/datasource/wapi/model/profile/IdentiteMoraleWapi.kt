/*
 * Holds an optional raisonSociale string that Jackson reads and writes under the same JSON key.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdentiteMoraleWapi @JsonCreator constructor(
    @get:JsonProperty("raisonSociale") @JsonProperty("raisonSociale") val raisonSociale: String? = null,
)
