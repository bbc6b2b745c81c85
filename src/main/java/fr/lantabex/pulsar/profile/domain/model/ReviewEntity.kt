/*
 * Builds display strings for a personal client's review from a possibly null client-knowledge
 * response, reading each value through a chain of optional fields.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeBapi

data class ReviewEntity(
    val address: String,
    val addressId: String = "",
    val country: String,
    val pay: String,
    val job: String
) {
    /**
     * Any null link gives an empty string, except country, which is always looked up through
     * CountryEnum.fromCode, even with an empty code; the address keeps only the non-empty location
     * lines, so ["1 rue A", "", "Paris"] becomes "1 rue A Paris".
     */
    constructor(
        physicalPersonKnowledgeViewBapi: PhysicalPersonClientKnowledgeBapi?
    ) : this(
        address = (physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics
            ?.legalPostalAddress?.address?.location ?: emptyList()).format(),
        addressId = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics
            ?.legalPostalAddress?.addressId?.id ?: "",
        country = physicalPersonKnowledgeViewBapi.getCountryName(),
        pay = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics
            ?.incomeBracket?.label ?: "",
        job = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics
            ?.pcs4Insee?.label ?: ""
    )
}
