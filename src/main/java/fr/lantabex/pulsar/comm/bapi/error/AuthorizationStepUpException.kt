/*
 * A 403 BAPIException carrying a single error plus a token string.
 */
package fr.lantabex.pulsar.comm.bapi.error

import fr.lantabex.pulsar.comm.bapi.model.error.BAPIError

class AuthorizationStepUpException(
    error: BAPIError,
    val token: String
) : BAPIException(
    statusCode = 403,
    errors = listOf(error)
)
