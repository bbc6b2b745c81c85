/*
 * Failure raised when a SecurPass operation was cancelled, tagged with that operation.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

data class SecurPassOperationCancelled(
    val operationType: SecurPassOperationType
): SecurPassException()
