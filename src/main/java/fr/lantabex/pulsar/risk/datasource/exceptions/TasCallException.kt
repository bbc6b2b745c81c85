/*
 * Wraps a failed TalratiaSdkFunction call, with a message built from the function, the cause's
 * message and the list of earlier calls.
 */
package fr.lantabex.pulsar.risk.datasource.exceptions

import fr.lantabex.pulsar.risk.datasource.models.TalratiaSdkFunction

internal class TasCallException(
    private val function: TalratiaSdkFunction,
    cause: Throwable,
    callLogs: List<TalratiaSdkFunction>,
) : Exception(
    "Fail to call $function, " +
            "Cause: ${cause.message}, " +
            "Previous calls $callLogs",
    cause
)
