/*
 * Carries a status as a code and label, which Jackson reads through the annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * If either JSON field is absent, it falls back to an empty string.
 */
data class PersonStatusBapi @JsonCreator constructor(
    @JsonProperty("code") val code: String = "",
    @JsonProperty("label") val label: String = ""
) : HalSingleResource()
