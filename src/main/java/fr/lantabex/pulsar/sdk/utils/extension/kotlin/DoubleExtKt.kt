/*
 * Double helpers; rounding goes through the decimal string, so 1.005 reads as "1.005" and rounds
 * half-up to 1.01.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.roundTo2Decimals() =
    BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

fun Double?.hasNoFraction(): Boolean {
    return this?.let { it - it.toInt() } == 0.0
}

fun Double?.isNullOrZero() = this == null || this == 0.0

fun Double?.orZero() = this ?: 0.0
