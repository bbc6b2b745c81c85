/*
 * Holds a JSON request body with three nullable fields: typeRoutage and typeOperation as strings,
 * and idContrat as a nested ShortIdentifierWapi object.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ShortIdentifierWapi

data class JetonReroutageSjrRequestBlueWapi
@JsonCreator constructor(
    @param:JsonProperty("typeRoutage") @get:JsonProperty("typeRoutage") val typeRoutage: String? = null,
    @param:JsonProperty("idContrat") @get:JsonProperty("idContrat") val idContrat: ShortIdentifierWapi? = null,
    @param:JsonProperty("typeOperation") @get:JsonProperty("typeOperation") val typeOperation: String? = null,
)
