/*
 * Describes one terms-and-conditions entry decoded from JSON, with its type nested as a separate
 * object.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter defaults to null, so Kotlin code can build an instance from any subset of
 * fields; the dates and the state stay raw strings and are not parsed.
 */
data class TermsAndConditionResponseMeniga @JsonCreator constructor(
    @JsonProperty("creationDate") val creationDate: String? = null,
    @JsonProperty("content") val content: String? = null,
    @JsonProperty("culture") val culture: String? = null,
    @JsonProperty("termsAndConditionsType") val termsAndConditionsType: TermsAndConditionsTypeMeniga? = null,
    @JsonProperty("acceptanceRequired") val acceptanceRequired: Boolean? = null,
    @JsonProperty("termsAndConditionsState") val termsAndConditionsState: String? = null,
    @JsonProperty("modifiedAt") val modifiedAt: String? = null
)
