package fr.lantabex.pulsar.comm.bapi.model.card.secret

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Contains a CardSecretRestitutionDetail as characteristics of an interaction
 */
data class CardSecretRestitutionBapi @JsonCreator constructor(

        @JsonProperty("characteristics")
        val characteristics: CardSecretRestitutionDetailBapi? = null

) : HalInteractionResource()
