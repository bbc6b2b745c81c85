/*
 * Carries one parameter as a code and value read from parameterCode and parameterValue; either may
 * be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TopicParameterBapi @JsonCreator constructor(
    @JsonProperty("parameterCode")
    val code: String? = null,
    @JsonProperty("parameterValue")
    val value: String? = null
)
