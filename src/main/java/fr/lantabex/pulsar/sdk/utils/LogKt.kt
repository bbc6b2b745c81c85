/*
 * Top-level helpers that set a Timber tag for the next call only, then log at debug or error level
 * with format arguments.
 */
package fr.lantabex.pulsar.sdk.utils

import timber.log.Timber

fun logDebug(tag: String, throwable: Throwable? = null, message: String? = null, vararg arguments: Any?) {
    Timber.tag(tag)
    Timber.d(throwable, message, *arguments)
}

fun logError(tag: String, throwable: Throwable?, message: String?, vararg arguments: Any?) {
    Timber.tag(tag)
    Timber.e(throwable, message, *arguments)
}
