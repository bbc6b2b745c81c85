/*
 * Identifies a card by id and expiration date. Both are kept as raw nullable strings, with no
 * parsing or format check, and are bound by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class IdentificationBapi @JsonCreator constructor(
        @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null,
        @JsonProperty("expirationDate") @get:JsonProperty("expirationDate") val expirationDate: String? = null
    ) : HalSingleResource()
