/*
 * Int helpers with null fallbacks; twoDigits turns 7 into "07".
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

fun Int.twoDigits() = if (this < 10) "0$this" else "$this"

fun Int?.isZeroOrNull() = this.orZero() == 0

fun Int?.orOne() = this ?: 1

fun Int?.orZero() = this ?: 0

fun Int?.isOne() = this == 1
