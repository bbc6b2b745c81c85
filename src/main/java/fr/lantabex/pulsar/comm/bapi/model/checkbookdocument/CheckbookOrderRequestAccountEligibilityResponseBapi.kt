/*
 * Outermost eligibility response: the key orderRequestAccountEligibility maps to eligibility,
 * which nests characteristics, then orderable checkbooks, then their expedition modes.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class CheckbookOrderRequestAccountEligibilityResponseBapi @JsonCreator constructor(
    @param:JsonProperty("orderRequestAccountEligibility") @get:JsonProperty("orderRequestAccountEligibility") val eligibility: CheckbookOrderRequestAccountEligibilityBapi? = null,
) : HalInteractionResource()
