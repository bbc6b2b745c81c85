package fr.lantabex.pulsar.comm.bapi.model.card.secret

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Contains a CardSecretRestitution for the BCC of a card
 */
data class CardBccRestitutionBapi @JsonCreator constructor(

        @JsonProperty("bccRestitution")
        val bccRestitution: CardSecretRestitutionBapi? = null

) : HalInteractionResource()
