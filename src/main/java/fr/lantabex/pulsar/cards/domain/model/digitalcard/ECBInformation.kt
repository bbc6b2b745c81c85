/*
 * Jackson-bound holder of four nullable strings that are mapped straight to JSON keys without
 * validation.
 */
package fr.lantabex.pulsar.cards.domain.model.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Two property names differ from their keys: expirationDateEPan reads and writes
 * "expirationDateEpan", and cvv2EPan uses "cvv2Epan", so renaming a property does not change its
 * key.
 */
data class ECBInformation @JsonCreator constructor(
    @param:JsonProperty("alea") @get:JsonProperty("alea") val alea: String? = null,
    @param:JsonProperty("ePan") @get:JsonProperty("ePan") val ePan: String? = null,
    @param:JsonProperty("expirationDateEpan") @get:JsonProperty("expirationDateEpan") val expirationDateEPan: String? = null,
    @param:JsonProperty("cvv2Epan") @get:JsonProperty("cvv2Epan") val cvv2EPan: String? = null
)
