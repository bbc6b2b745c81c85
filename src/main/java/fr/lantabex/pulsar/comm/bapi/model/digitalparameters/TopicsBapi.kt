/*
 * Holds a topic read from or written as JSON: a code, its parameter list and its subtopics, each
 * nullable and defaulting to null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson builds instances through this constructor, matching JSON names via the parameter
 * annotations; the getter annotations keep those names on output.
 */
data class TopicsBapi @JsonCreator constructor(
    @param:JsonProperty("topicCode")
    @get:JsonProperty("topicCode")
    val topicCode: String?= null,
    @param:JsonProperty("topicParameters")
    @get:JsonProperty("topicParameters")
    val topicParameters: List<TopicParameterBapi>?= null,
    @param:JsonProperty("subTopics")
    @get:JsonProperty("subTopics")
    val subTopics: List<SubTopic>?= null
)
