/*
 * Wraps a nullable list of enrolled accounts as a single value.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

data class WeroEnrolledAccountsEntity(
    val accounts: List<WeroEnrolledAccountEntity>?,
)
