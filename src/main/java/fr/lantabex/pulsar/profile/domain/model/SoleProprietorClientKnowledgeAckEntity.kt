/*
 * Combines a sole proprietor's knowledge view and a physical person's knowledge view into one
 * acknowledgement payload. The single method passes the legal entity characteristics through
 * unchanged and builds the legal representative characteristics from five fields of the physical
 * person side.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.legalEntity.LegalRepresentativeCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeAckBapi
import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeViewBapi
import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeViewsResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeBapi

data class SoleProprietorClientKnowledgeAckEntity(
    val soleProprietorInformation: SoleProprietorClientKnowledgeViewsResponseBapi,
    val physicalPersonInformation: PhysicalPersonClientKnowledgeBapi
) {
    fun toSoleProprietorClientKnowledgeAckBapi(): SoleProprietorClientKnowledgeAckBapi {
        // This is null when the sole proprietor view is absent, and it is then passed on as null.
        val legalEntityCharacteristics =
            soleProprietorInformation.soleProprietorClientKnowledgeView?.legalEntityCharacteristics
        // If the physical person view or its characteristics are null, every representative field
        // below becomes null, but the representative object is still built.
        val physicalPersonCharacteristics =
            physicalPersonInformation.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics
        // Only these five fields are copied, so any other physical person characteristics are left
        // out of the acknowledgement.
        val legalRepresentativeCharacteristics
        = LegalRepresentativeCharacteristicsBapi(
            incomeBracket = physicalPersonCharacteristics?.incomeBracket,
            legalPostalAddress = physicalPersonCharacteristics?.legalPostalAddress,
            pcs4Insee = physicalPersonCharacteristics?.pcs4Insee,
            realEstateBracket = physicalPersonCharacteristics?.realEstateBracket,
            savingsInvestmentsBracket = physicalPersonCharacteristics?.savingsInvestmentsBracket
        )
        val soleProprietorClientKnowledgeViewBapi = SoleProprietorClientKnowledgeViewBapi(
            legalEntityCharacteristics = legalEntityCharacteristics,
            legalRepresentativeCharacteristics = legalRepresentativeCharacteristics
        )
        return SoleProprietorClientKnowledgeAckBapi(
            characteristics = soleProprietorClientKnowledgeViewBapi
        )
    }
}
