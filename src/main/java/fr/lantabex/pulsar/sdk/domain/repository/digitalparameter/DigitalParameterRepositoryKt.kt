/*
 * Converts a parameter response into a two-level tree of DigitalParameterNode. Topics are keyed by
 * topic code, and each topic's sub-topics are its children. Missing codes become empty strings,
 * and null lists become empty lists or maps.
 */
@file:JvmName("DigitalParameterRepositoryKt")

package fr.lantabex.pulsar.sdk.domain.repository.digitalparameter

import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.SubTopic
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.TopicsBapi
import io.reactivex.rxjava3.core.Single

/**
 * A sub-topic node is a leaf: its attributes map parameter code to value, and it has no children
 * or full codes.
 */
private fun subTopicNode(subTopic: SubTopic) = DigitalParameterNode(
    fullParametersCodes = listOf(),
    attributes = subTopic.subTopicParameters?.associate { it.code.orEmpty() to it.value } ?: mapOf(),
    children = mapOf()
)

/**
 * Full codes join topic and parameter codes, so topic "A" with parameter "b" gives "A/b".
 * Duplicate parameter codes keep the last value.
 */
private fun topicNode(topicsBapi: TopicsBapi) = DigitalParameterNode(
    fullParametersCodes = topicsBapi.topicParameters?.map { "${topicsBapi.topicCode.orEmpty()}/${it.code.orEmpty()}" }
        .orEmpty(),
    attributes = topicsBapi.topicParameters?.associate { it.code.orEmpty() to it.value } ?: mapOf(),
    children = topicsBapi.subTopics?.associate { it.subTopicCode.orEmpty() to subTopicNode(it) } ?: mapOf()
)

/** Map [Single]<[DigitalParameterBapi]> to [Map] <[String], [DigitalParameterNode]>. */
fun Single<DigitalParameterBapi>.getNodes() = map {
    // A null parameters or topics field yields an empty map. With duplicate topic codes, the last
    // topic wins.
    it.parameters?.topics?.associate { topic ->
        topic.topicCode.orEmpty() to topicNode(topic)
    } ?: mapOf()
}
