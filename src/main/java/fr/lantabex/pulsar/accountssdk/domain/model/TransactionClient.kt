/*
 * Plain holder for the client side of a transaction; every field is nullable.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class TransactionClient(
    val clientLabel: String?,
    val clientAccount: String?,
    val clientIBAN: String?,
    val clientBIC: String?
)
