/*
 * Immutable operation record holding an account number, account label, Double amount and currency
 * string.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday

internal data class IntradayOperationData(
    val accountNumber: String,
    val accountLabel: String,
    val amount: Double,
    val currency: String
) : IntradayOperation
