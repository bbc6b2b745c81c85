/*
 * Plain holder for a transaction's debtor name and IBAN, both nullable.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class TransactionDebtor(
    val debtorName: String?,
    val debtorIBAN: String?
)
