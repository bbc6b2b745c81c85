/*
 * Plain holder for a transaction's counterparty account, bank, IBAN, BIC and address, all
 * nullable.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class TransactionCounterParty(
    val counterpartyAccountId: String?,
    val counterpartyBank: String?,
    val counterpartyIBAN: String?,
    val counterpartyBIC: String?,
    val counterpartyAddress: String?
)
