/*
 * String helpers that prefix SecurPass log lines and shorten values to their ends.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.log

const val SECURPASS_LOG = "[SECURPASS_LOG] "

fun String.addLogPrefix() = "$SECURPASS_LOG$this"
/**
 * Example: "abcdefghijkl" becomes "abcde...hijkl".
 */
fun String.maskMiddle() = "${take(5)}...${takeLast(5)}"
