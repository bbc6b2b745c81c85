/*
 * Maps one life insurance eligibility entry from its BAPI model into a domain item that holds an
 * indicator and an event type label.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.lifeinsurance.LifeInsuranceEligibilityItemBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class LifeInsuranceEligibilityItemEntity(
    val indicator: Boolean?,
    val eventType: String?,
) {
    /**
     * A null eventType, or one with a null label, becomes an empty string through orEmpty.
     */
    constructor(
        lifeInsuranceEligibilityBapi: LifeInsuranceEligibilityItemBapi,
    ) : this(
        indicator = lifeInsuranceEligibilityBapi.indicator.orFalse(),
        eventType = lifeInsuranceEligibilityBapi.eventType?.label.orEmpty(),
    )
}
