/*
 * Names four acknowledgement colours with codes 0 to 3, and UNKNOWN with none.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

enum class ClientKnowledgeAck(val code: String?) {
    WHITE("0"),
    GREEN("1"),
    ORANGE("2"),
    RED("3"),
    UNKNOWN(null)
}
