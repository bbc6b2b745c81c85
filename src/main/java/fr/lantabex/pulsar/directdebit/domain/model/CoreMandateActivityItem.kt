/*
 * One activity entry: an income amount, a date string and a new-mandate flag.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class CoreMandateActivityItem(
    val income: Amount,
    val date: String,
    val newMandateIndicator: Boolean,
)
