/*
 * Top-level response for mandate activity views, carrying page metadata and the list of items.
 * Jackson reads each item through its annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A missing items key yields null, not an empty list, so callers must check it before iterating.
 */
class MandateActivityViewsResponse @JsonCreator constructor(

        @JsonProperty("page")
        @get:JsonProperty("page")
        val page: PageBapi? = null,

        @JsonProperty("items")
        @get:JsonProperty("items")
        val items: List<MandateActivityViewsItem>? = null
) : HalSingleResource()
