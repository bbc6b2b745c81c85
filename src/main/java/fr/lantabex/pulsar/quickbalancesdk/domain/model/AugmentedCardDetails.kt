/*
 * Immutable display data for one card, with an optional amount, held in an account's card list.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class AugmentedCardDetails(
    val networkType: String,
    val range: String,
    val primaryAccountNumberMask: String,
    val cardLabel: String,
    val cardHolder: String,
    val amount: Amount?
)
