/*
 * Wraps one idClient in a JSON object with that single key, the element type of the request's
 * listeTitulaires list.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ShortIdentifierWapi

data class EligibilityProductClientWapi @JsonCreator constructor(
    @JsonProperty("idClient") @get:JsonProperty("idClient") val idClient: ShortIdentifierWapi? = null,
)
