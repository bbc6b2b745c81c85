/*
 * Identifies a card by its id and expiration date, both kept as plain strings as received in JSON,
 * and extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both fields default to null, so a payload missing either key still deserializes.
 */
data class CardIdentificationBapi @JsonCreator constructor(
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("expirationDate") @get:JsonProperty("expirationDate") val expirationDate: String? = null
) : HalSingleResource()
