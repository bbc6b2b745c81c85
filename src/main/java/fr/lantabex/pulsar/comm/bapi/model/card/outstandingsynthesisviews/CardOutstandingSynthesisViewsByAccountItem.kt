/*
 * Holds one entry of that items list: an identification object paired with an identity object.
 * Either one stays null when the JSON omits it.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.outstandingsynthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CardOutstandingSynthesisViewsByAccountItem @JsonCreator constructor(

    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: CardOustandingSynthesisViewIdentification? = null,

    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: CardOutstandingSynthesisViewIdentity? = null
)
