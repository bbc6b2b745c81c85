/*
 * Turns a physical person knowledge-ack response into a colour and a label. When the response or
 * its fields are null, it falls back to UNKNOWN and an empty label.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
import fr.lantabex.pulsar.profilesdk.domain.model.ClientKnowledgeAck.*

data class ClientKnowledgeAckResponseEntity(
    val code: ClientKnowledgeAck,
    val label: String
) {

    constructor(physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi: PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi) : this(
        physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi.response?.code.ackFor(),
        physicalPersonClientKnowledgeAckGlobalCharacteristicsBapi.response?.label ?: ""
    )

    private companion object {

        // Compares the raw code with each colour's code, so "2" gives ORANGE. Null or any other
        // string gives UNKNOWN, because none of the matched entries has a null code.
        private fun String?.ackFor(): ClientKnowledgeAck = when(this) {
            WHITE.code -> WHITE
            GREEN.code -> GREEN
            ORANGE.code -> ORANGE
            RED.code -> RED
            else -> UNKNOWN
        }
    }
}
