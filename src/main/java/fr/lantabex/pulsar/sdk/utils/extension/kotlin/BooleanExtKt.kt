/*
 * Gives nullable booleans a fallback value and maps true to 1 and false to 0.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
