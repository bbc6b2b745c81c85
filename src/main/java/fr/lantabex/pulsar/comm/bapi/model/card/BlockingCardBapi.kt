/*
 * Card-blocking characteristics read and written by Jackson: a blocking-reason typology, a
 * digital-PIN flag and the card identifier.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The Kotlin name blockingReason maps to the JSON key "blockedReasonType" in both directions.
 */
data class BlockingCardBapi @JsonCreator constructor(
    @JsonProperty("blockedReasonType") @get:JsonProperty("blockedReasonType") val blockingReason: ShortTypologyBapi? = null,
    @JsonProperty("digitalPinIndicator") @get:JsonProperty("digitalPinIndicator") val digitalPinIndicator: Boolean? = null,
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null
)
