/*
 * Flattens a nested ECardContractSubscriptionBapi into a flat domain record. Each missing level of
 * the nested structure becomes an empty string, so no field is ever null.
 */
package fr.lantabex.pulsar.cards.domain.model.ecard

import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractSubscriptionBapi

data class ECardContractSubscription(
    val eCardContractId: String,
    private val entityCode: String,
    private val cardId: String,
    private val enrollmentId: String
) {
    /**
     * A null identification leaves both eCardContractId and entityCode empty, while
     * characteristics can still fill cardId and enrollmentId.
     */
    constructor(eCardContractSubscriptionBapi: ECardContractSubscriptionBapi) : this(
        eCardContractId = eCardContractSubscriptionBapi.identification?.eCardContractId?.id
            .orEmpty(),
        entityCode = eCardContractSubscriptionBapi.identification?.eCardContractId?.entityCode
            .orEmpty(),
        cardId = eCardContractSubscriptionBapi.characteristics?.cardId.orEmpty(),
        enrollmentId = eCardContractSubscriptionBapi.characteristics?.enrollmentId.orEmpty()
    )
}
