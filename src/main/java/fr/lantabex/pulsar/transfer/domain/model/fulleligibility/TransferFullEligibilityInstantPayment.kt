/*
 * Mutable holder for instant payment eligibility details; every field is nullable and
 * reassignable.
 */
package fr.lantabex.pulsar.transfer.domain.model.fulleligibility

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class TransferFullEligibilityInstantPayment (
    var transferFeeAmount: Amount?,
    var transferExecutionDelay: String?,
    var additionalInformation: String?
)
