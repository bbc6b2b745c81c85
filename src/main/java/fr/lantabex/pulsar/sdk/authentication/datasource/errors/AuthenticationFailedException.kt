package fr.lantabex.pulsar.sdk.authentication.datasource.errors

import fr.lantabex.pulsar.sdk.authentication.datasource.DacsStep

/**
 * Exception thrown when authentication step is failed.
 *
 * @property nextStep Step to go on with after the failure.
 */
class AuthenticationFailedException(
    message: String,
    val nextStep: DacsStep,
    cause: Throwable?
) : AuthenticationException(message, cause)
