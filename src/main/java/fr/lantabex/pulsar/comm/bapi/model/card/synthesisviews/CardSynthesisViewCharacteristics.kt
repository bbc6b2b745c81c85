/*
 * Characteristics block of the card synthesis view. The annotated constructor maps it from JSON
 * and the annotated getters map it back. Every field is optional and is null when its key is
 * absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

class CardSynthesisViewCharacteristics @JsonCreator constructor(
    @JsonProperty("primaryAccountNumberMask") @get:JsonProperty("primaryAccountNumberMask") val primaryAccountNumberMask: String? = null,
    @JsonProperty("debitCode") @get:JsonProperty("debitCode") val debitCode: String? = null,
    @JsonProperty("cardUsageCode") @get:JsonProperty("cardUsageCode") val cardUsageCode: ShortTypologyBapi? = null,
    @JsonProperty("productLabel") @get:JsonProperty("productLabel") val productLabel: String? = null,
    @JsonProperty("visualId") @get:JsonProperty("visualId") val visualId: IdBapi? = null,
    @JsonProperty("productRef") @get:JsonProperty("productRef") val productRef: String? = null
)
