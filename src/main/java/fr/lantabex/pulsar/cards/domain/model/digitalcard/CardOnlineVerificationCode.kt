/*
 * Jackson-bound holder of three optional strings whose JSON keys are fixed by the creator
 * constructor and per-field annotations; a missing key leaves that field null.
 */
package fr.lantabex.pulsar.cards.domain.model.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CardOnlineVerificationCode @JsonCreator constructor(
    @param:JsonProperty("alea") @get:JsonProperty("alea") val alea: String? = null,
    @param:JsonProperty("algo") @get:JsonProperty("algo") val algo: String? = null,
    @param:JsonProperty("cvx2") @get:JsonProperty("cvx2") val cvx2: String? = null
)
