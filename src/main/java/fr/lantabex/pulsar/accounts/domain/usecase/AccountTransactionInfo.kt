/*
 * Bundles a transaction with its account's label and accountPfmId in one value.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

data class AccountTransactionInfo(
    val transaction: Transaction,
    val accountLabel: String,
    val accountPfmId: String
)
