/*
 * Pairs a sole proprietor client knowledge view with the interaction response for JSON binding.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * This is not a data class, so equals and toString come from Any. Either key may be absent and
 * then reads as null.
 */
class SoleProprietorClientKnowledgeAckBapi @JsonCreator constructor(

        @JsonProperty("characteristics")
        val characteristics: SoleProprietorClientKnowledgeViewBapi? = null,
        @JsonProperty("response")
        val response: InteractionResponseBapi? = null)
