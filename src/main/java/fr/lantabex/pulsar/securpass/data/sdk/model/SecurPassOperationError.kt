/*
 * Failure of a SecurPass operation, carrying the operation and a description text.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

data class SecurPassOperationError(
    val operationType: SecurPassOperationType,
    val description: String
): SecurPassException()
