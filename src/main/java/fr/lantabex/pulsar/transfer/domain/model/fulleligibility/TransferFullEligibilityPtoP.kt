/*
 * Immutable ptop eligibility details; both fields are required and non-null.
 */
package fr.lantabex.pulsar.transfer.domain.model.fulleligibility

data class TransferFullEligibilityPtoP (
        val creditorAdhesionIndicator: Boolean,
        val information: String
)
