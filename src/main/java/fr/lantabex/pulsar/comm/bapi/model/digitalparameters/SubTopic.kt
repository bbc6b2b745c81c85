/*
 * Pairs a sub-topic code with its list of code-value parameters; both fields are nullable and
 * default to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SubTopic @JsonCreator constructor(
    @JsonProperty("subTopicCode")
    val subTopicCode: String? = null,
    @JsonProperty("subTopicParameters")
    val subTopicParameters: List<TopicParameterBapi>? = null
)
