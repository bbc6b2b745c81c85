/*
 * Adds amount lists, taking the last element's currency or the euro code when empty, and tests for
 * zero.
 */
@file:JvmName("AmountKt")

package fr.lantabex.pulsar.sdk.domain.model.amount

import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import kotlin.math.sign

fun List<Amount>.sum(): Amount {
    return Amount(
        amount = this.sumOf(Amount::amount),
        currency = lastOrNull()?.currency ?: CurrencySymbol.EUROS.code
    )
}

fun Amount?.isNullOrZero(): Boolean {
    return this == null || isZero()
}

fun Amount.isZero(): Boolean {
    // Negative zero counts as zero; NaN does not.
    return amount.sign == 0.0
}
