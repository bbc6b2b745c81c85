/*
 * Carries a physical person's id and knowledge characteristics. The secondary constructor reads
 * them from a client-knowledge BAPI view, and the conversion method writes them back out as an
 * acknowledgement BAPI object. Nothing changes them in between.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeAckCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonKnowledgeCharacteristicsBapi

data class PhysicalPersonClientKnowledgeEntity(
    val physicalPersonId: IdBapi?,
    val physicalPersonCharacteristics: PhysicalPersonKnowledgeCharacteristicsBapi?
) {

    /**
     * Both fields come from physicalPersonClientKnowledgeView. If that view, or its identification
     * for the id, is null, the matching field is null.
     */
    constructor(
        physicalPersonClientKnowledgeBapi: PhysicalPersonClientKnowledgeBapi
    ) : this(
        physicalPersonId = physicalPersonClientKnowledgeBapi.physicalPersonClientKnowledgeView?.identification?.physicalPersonId,
        physicalPersonCharacteristics = physicalPersonClientKnowledgeBapi.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics)

    /**
     * Wraps the same two values, unchanged, in ack characteristics inside the global ack object.
     */
    fun toPhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi(): PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi =
        PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi(
            PhysicalPersonClientKnowledgeAckCharacteristicsBapi(
                physicalPersonId = physicalPersonId,
                physicalPersonCharacteristics = physicalPersonCharacteristics,
            )
        )
}
