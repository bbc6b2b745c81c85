/*
 * Holds a card's status type, digital PIN flag and card id, each read from and written to the JSON
 * key of the same name, with null for any absent key.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CardStatusInteractionBapi @JsonCreator constructor(
    @JsonProperty("cardStatusType") @get:JsonProperty("cardStatusType") val cardStatusType: ShortTypologyBapi? = null,
    @JsonProperty("digitalPinIndicator") @get:JsonProperty("digitalPinIndicator") val digitalPinIndicator: Boolean? = null,
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null
) : HalResource()
