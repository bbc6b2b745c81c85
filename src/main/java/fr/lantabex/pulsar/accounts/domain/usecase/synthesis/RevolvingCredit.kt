/*
 * Holds a credit's contract id and its situation, which is null until fetched or after a failed
 * fetch.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accountssdk.domain.repository.RevolvingCreditSituation

internal data class RevolvingCredit(
    val id: String,
    val situation: RevolvingCreditSituation? = null
)
