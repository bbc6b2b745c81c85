package fr.lantabex.pulsar.sdk.authentication.datasource

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both message and cause default to null.
 */
@StabilityInferred
class SessionExpiredException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
