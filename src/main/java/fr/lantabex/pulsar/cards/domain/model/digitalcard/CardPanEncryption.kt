/*
 * Jackson-bound holder of alea, primaryAccountNumber and cardExpirationDate as nullable strings,
 * kept exactly as received with no parsing.
 */
package fr.lantabex.pulsar.cards.domain.model.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CardPanEncryption @JsonCreator constructor(
    @param:JsonProperty("alea") @get:JsonProperty("alea") val alea: String? = null,
    @param:JsonProperty("primaryAccountNumber") @get:JsonProperty("primaryAccountNumber") val primaryAccountNumber: String? = null,
    @param:JsonProperty("cardExpirationDate") @get:JsonProperty("cardExpirationDate") val cardExpirationDate: String? = null
)
