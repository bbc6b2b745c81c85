package fr.lantabex.pulsar.transfer.domain.model

/**
 * Status of a transfer as the server gives it: its code (see TransferStatusEnum) and its label.
 */
data class TransferStatus(
    val code: String,
    val label: String
)
