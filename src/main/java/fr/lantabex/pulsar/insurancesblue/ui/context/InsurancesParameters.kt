/*
 * Holds the four identifiers the context presenter sends to the use case.
 */
package fr.lantabex.pulsar.insurancesblue.ui.context

data class InsurancesParameters(
    val propositionId: String,
    val productTypeCode: String,
    val contractId: String,
    val partnerOperationCode: String,
)
