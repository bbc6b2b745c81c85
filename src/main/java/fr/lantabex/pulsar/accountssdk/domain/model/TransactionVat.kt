package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * The VAT lines of one transaction; an empty list when the transaction carries none.
 */
data class TransactionVat(
    val items: List<VatData>
)
