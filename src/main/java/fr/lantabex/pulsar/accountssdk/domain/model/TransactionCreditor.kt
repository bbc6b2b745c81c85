/*
 * Plain holder for a transaction's creditor name, country and reference, all nullable.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class TransactionCreditor(
    val creditorName: String?,
    val creditorCountry: String?,
    val creditorReference: String?
)
