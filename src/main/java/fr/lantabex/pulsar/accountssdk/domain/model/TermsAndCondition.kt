/*
 * Maps a Meniga terms-and-conditions response into a domain model, copying fields one-to-one
 * except the type.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.aggregation.TermsAndConditionResponseMeniga

data class TermsAndCondition(
    val creationDate: String?,
    val content: String?,
    val culture: String?,
    val termsAndConditionsType: TermsAndConditionsType?,
    val acceptanceRequired: Boolean?,
    val termsAndConditionsState: String?,
    val modifiedAt: String?
) {
    /**
     * The type is always wrapped, so a null dto type yields an all-null TermsAndConditionsType,
     * never null.
     */
    constructor(dto: TermsAndConditionResponseMeniga) : this(
        dto.creationDate,
        dto.content,
        dto.culture,
        TermsAndConditionsType(dto.termsAndConditionsType),
        dto.acceptanceRequired,
        dto.termsAndConditionsState,
        dto.modifiedAt
    )
}
