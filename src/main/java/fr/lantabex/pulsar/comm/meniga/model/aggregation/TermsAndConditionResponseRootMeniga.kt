/*
 * Wraps a list of terms-and-conditions entries found under the JSON key data.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * The list may be null as well as empty, so code that reads it must handle both cases.
 */
data class TermsAndConditionResponseRootMeniga @JsonCreator constructor(
    @param:JsonProperty("data") val data: List<TermsAndConditionResponseMeniga>?
) : MenigaResource
