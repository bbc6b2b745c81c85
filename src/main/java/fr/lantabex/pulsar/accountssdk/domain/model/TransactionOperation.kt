/*
 * Holds optional reference and label fields for a transaction operation, all nullable and
 * unchecked.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class TransactionOperation(
    val otherReference: String?,
    val transactionReason: String?,
    val mandateReference: String?,
    val presentationSequence: String?,
    val otherLabel: String?,
    val creditorReference: String?,
    val motif: String?
)
