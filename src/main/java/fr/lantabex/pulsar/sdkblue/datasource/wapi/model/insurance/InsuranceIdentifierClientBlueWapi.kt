/*
 * Holds one client identifier as a Jackson-mapped object under the key identifiantClient, and
 * serves as a list element of the simulations request.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ShortIdentifierWapi

internal data class InsuranceIdentifierClientBlueWapi @JsonCreator constructor(
    @get:JsonProperty("identifiantClient")
    @param:JsonProperty("identifiantClient")
    val identifiantClient: ShortIdentifierWapi? = null
)
