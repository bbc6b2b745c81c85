/*
 * Flattens an OrganisationRelationshipBapi into three non-null fields: the organisation type
 * label, the loyalty point count and its update date.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.OrganisationRelationshipBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField

/**
 * @param loyaltyPoints [Float] the loyalty points.
 * @param loyaltyUpdateDate the loyalty points update date as a String
 */
internal data class PersonOrganisationRelationship(
    val organisationType: String,
    val loyaltyPoints: Float,
    val loyaltyUpdateDate: String
) {
    /**
     * Each value is read through the nullable identity chain and passed to requireNonNullField
     * with its dotted path. The point count is then converted with toFloat, and the date is kept
     * as the given String.
     */
    constructor(dto: OrganisationRelationshipBapi) : this(
        organisationType = dto.identity?.organisationType?.label.requireNonNullField("identity.organisationType.label"),
        loyaltyPoints = dto.identity?.loyalityCharacteristics?.loyalityPointNumber.requireNonNullField("identity.loyalityCharacteristics.loyalityPointNumber").toFloat(),
        loyaltyUpdateDate = dto.identity?.loyalityCharacteristics?.loyalityPointUpdateDate.requireNonNullField("identity.loyalityCharacteristics.loyalityPointUpdateDate"),
    )
}
