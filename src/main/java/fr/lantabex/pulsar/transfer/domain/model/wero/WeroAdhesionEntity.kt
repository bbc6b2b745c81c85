/*
 * Groups the wallet, payment means, membership and account identifiers as plain strings.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

data class WeroAdhesionEntity(
    val walletId: String,
    val paymentMeansId: String,
    val europeanPaymentMembershipId: String,
    val accountId: String
)
