/*
 * Logs under the shared "Risk" tag, with plain messages at debug level and throwables at error
 * level.
 */
package fr.lantabex.pulsar.risk.domain

import fr.lantabex.pulsar.sdk.utils.logDebug
import fr.lantabex.pulsar.sdk.utils.logError

private const val RISK_SDK = "Risk"

fun logMessage(message: String) {
    logDebug(tag = RISK_SDK, message = message)
}

/**
 * Uses the throwable's own message as the log text, and that message can be null.
 */
fun logThrowable(throwable: Throwable) {
    logError(RISK_SDK, throwable = throwable, message = throwable.message)
}

fun logThrowableMessage(throwable: Throwable, message: String) {
    logError(RISK_SDK, throwable = throwable, message = message)
}
