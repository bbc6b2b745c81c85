/*
 * Lists response code levels keyed by string; UNKNOWN has a null code.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class ClientKnowledgeAckResponseCodes(val code: String?) {
    WHITE("0"),
    GREEN("1"),
    ORANGE("2"),
    RED("3"),
    UNKNOWN(null)
}
