/*
 * Combines a sole proprietor's client-knowledge response with an already built ReviewEntity into
 * display strings for a professional review. The business address, formatted annual revenue,
 * balance-sheet date and SIREN come from the response, while the job is copied from the personal
 * entity.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.legalEntity.SoleProprietorClientKnowledgeViewsResponseBapi
import fr.lantabex.pulsar.profilesdk.ui.model.PostalAddress
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class ReviewProfessionalEntity(
    val address: String,
    val income: String,
    val yearIncome: String,
    val sirenNumber: String,
    var job: String
) {
    /**
     * A missing address, date or SIREN becomes an empty string, and a missing address location is
     * replaced by an empty list before PostalAddress gets it. The revenue goes to Amount.fromDto
     * even when it is null, and formatted() then renders the result.
     */
    constructor(
        soleProprietorClientKnowledgeViewResponse: SoleProprietorClientKnowledgeViewsResponseBapi,
        reviewEntity: ReviewEntity
    ) : this(
        address = PostalAddress(
            soleProprietorClientKnowledgeViewResponse.soleProprietorClientKnowledgeView?.legalEntityCharacteristics?.professionalPostalAddress?.address?.location
                ?: emptyList()
        ).address ?: "",
        income = Amount.fromDto(
            soleProprietorClientKnowledgeViewResponse.soleProprietorClientKnowledgeView?.legalEntityCharacteristics?.annualRevenue
        ).formatted(),
        yearIncome = soleProprietorClientKnowledgeViewResponse.soleProprietorClientKnowledgeView?.legalEntityCharacteristics?.lastDateBalanceSheet
            ?: "",
        sirenNumber = soleProprietorClientKnowledgeViewResponse.soleProprietorClientKnowledgeView?.legalEntityCharacteristics?.siren
            ?: "",
        job = reviewEntity.job
    )
}
