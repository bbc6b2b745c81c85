/*
 * Pairs a client knowledge response code with a text label.
 */
package fr.lantabex.pulsar.profile.domain.model

data class ClientKnowledgeAckResponseModel(
    val code: ClientKnowledgeAckResponseCodes,
    val label: String
)
