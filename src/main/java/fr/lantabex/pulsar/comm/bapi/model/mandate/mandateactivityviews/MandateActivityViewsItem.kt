/*
 * Pairs a mandate's identification with its identity details, forming one element of the items
 * list in MandateActivityViewsResponse.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.debiting.MandateInformationBapi

/**
 * Either half is null when its JSON key is missing, so callers must check both.
 */
class MandateActivityViewsItem @JsonCreator constructor(

        @JsonProperty("identification")
        @get:JsonProperty("identification")
        val identification: MandateInformationBapi? = null,

        @JsonProperty("identity")
        @get:JsonProperty("identity")
        val identity: MandateActivityViewIdentity? = null
)
