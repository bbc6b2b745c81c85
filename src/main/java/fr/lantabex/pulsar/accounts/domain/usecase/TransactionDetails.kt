/*
 * Carries a transaction with its optional card, optional map data and whether its account is
 * professional.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

data class TransactionDetails(
    val transaction: Transaction,
    val card: Card?,
    val mapDetails: MapDetails?,
    val isPro: Boolean,
)
