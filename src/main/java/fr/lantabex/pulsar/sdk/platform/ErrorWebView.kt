/*
 * Immutable value holding a description, plus an optional package name and intent.
 */
package fr.lantabex.pulsar.sdk.platform

import android.content.Intent

data class ErrorWebView(
    val description: String,
    val packageName: String?,
    val intent: Intent?
)
