/*
 * Top wrapper holding the optional searchAccountEasyBalance object, built by Jackson through the
 * annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchaccounteasybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Data-class equality and hashCode cover only the constructor property, not state inherited from
 * HalInteractionResource.
 */
data class AugmentedEasyBalanceBapi @JsonCreator constructor(
        @JsonProperty("searchAccountEasyBalance")
        val searchAccountEasyBalance: SearchAccountEasyBalanceBapi? = null
) : HalInteractionResource()
