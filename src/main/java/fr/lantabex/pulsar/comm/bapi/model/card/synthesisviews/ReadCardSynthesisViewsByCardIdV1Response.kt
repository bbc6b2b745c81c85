/*
 * Response body holding one card synthesis view under the cardSynthesisView key; the view is null
 * when that key is missing or null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class ReadCardSynthesisViewsByCardIdV1Response @JsonCreator constructor(
    @JsonProperty("cardSynthesisView") @get:JsonProperty("cardSynthesisView") val cardSynthesisView: CardSynthesisView? = null
) : HalSingleResource()
