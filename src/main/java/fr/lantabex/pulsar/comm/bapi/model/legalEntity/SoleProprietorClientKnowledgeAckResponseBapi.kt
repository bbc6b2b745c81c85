/*
 * Wraps one SoleProprietorClientKnowledgeAckBapi under its own JSON key as a single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Extends HalSingleResource through its no-argument constructor. The wrapped acknowledgement is
 * null when the key is missing.
 */
class SoleProprietorClientKnowledgeAckResponseBapi @JsonCreator constructor(

        @JsonProperty("soleProprietorClientKnowledgeAck")
        val soleProprietorClientKnowledgeAck: SoleProprietorClientKnowledgeAckBapi? = null) : HalSingleResource()
