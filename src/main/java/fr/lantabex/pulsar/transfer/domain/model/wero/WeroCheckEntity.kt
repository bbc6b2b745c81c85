/*
 * Holds a membership check's status code and label with its membership and wallet identifiers.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

data class WeroCheckEntity(
    val europeanPaymentMembershipId: String,
    val statusCode: String,
    val statusLabel: String,
    val walletId: String
)
