package fr.lantabex.pulsar.comm.bapi.model.card.samsung

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Contains a EnrolmentRequest as characteristics of an interaction
 */
data class EnrolmentRequestInteractionBapi @JsonCreator constructor(

        @JsonProperty("characteristics")
        val characteristics: EnrolmentRequestBapi? = null

) : HalInteractionResource()
