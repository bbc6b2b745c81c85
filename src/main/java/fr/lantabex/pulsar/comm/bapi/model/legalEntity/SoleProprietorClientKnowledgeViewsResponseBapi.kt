/*
 * Response body that carries one optional view under a single JSON key and extends
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * An absent key leaves the view null instead of failing deserialization.
 */
data class SoleProprietorClientKnowledgeViewsResponseBapi @JsonCreator constructor(
    @JsonProperty("soleProprietorClientKnowledgeView") @get:JsonProperty("soleProprietorClientKnowledgeView") val soleProprietorClientKnowledgeView: SoleProprietorClientKnowledgeViewBapi? = null) : HalSingleResource()
