/*
 * Immutable revolving eligibility figures: four Amount values plus duration and taeg as Double;
 * each may be null.
 */
package fr.lantabex.pulsar.transfer.domain.model.fulleligibility

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class TransferFullEligibilityRevolving (
    val monthlyPaymentInsurance: Amount?,
    val duration: Double?,
    val requestCreditCost: Amount?,
    val totalMonthlyPaymentInsurance: Amount?,
    val insuranceCost: Amount?,
    val taeg: Double?
)
