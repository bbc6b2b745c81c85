package fr.lantabex.pulsar.comm.bapi.model.card.secret

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Contains a CardSecretRestitution for the verification code (CVV) of a card
 */
data class CardVerificationCodeRestitutionBapi @JsonCreator constructor(

        @JsonProperty("verificationCodeRestitution")
        val verificationCodeRestitution: CardSecretRestitutionBapi? = null

) : HalInteractionResource()
