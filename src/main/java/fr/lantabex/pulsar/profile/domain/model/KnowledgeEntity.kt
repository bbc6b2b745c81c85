/*
 * Flattens a client knowledge response into four display strings: the legal postal address, its
 * country code, the income bracket label and the occupation label.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeBapi

data class KnowledgeEntity(
    val address: String,
    val country: String,
    val pay: String,
    val job: String,
) {
    /**
     * A null response, or a null at any step of a chain, leaves that field empty; the location
     * lines go through formatLines, so ["a", "", "b"] becomes "a\nb".
     */
    constructor(physicalPersonKnowledgeViewBapi: PhysicalPersonClientKnowledgeBapi?) : this(
        address = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics?.legalPostalAddress?.address?.location?.formatLines()
            .orEmpty(),
        country = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics?.legalPostalAddress?.address?.countrylso2.orEmpty(),
        pay = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics?.incomeBracket?.label.orEmpty(),
        job = physicalPersonKnowledgeViewBapi?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics?.pcs4Insee?.label.orEmpty()
    )
}

/** Joins the non-empty address lines, one per line. */
private fun List<String>.formatLines() =
    filter { it.isNotEmpty() }
        .joinToString(separator = "\n")
