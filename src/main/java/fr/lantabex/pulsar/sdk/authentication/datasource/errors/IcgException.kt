package fr.lantabex.pulsar.sdk.authentication.datasource.errors

import fr.lantabex.pulsar.sdk.authentication.datasource.response.Step

/**
 * ICG exception.
 *
 * @property step Indicate if a code input or an ICG is waiting.
 */
class IcgException(val step: Step) : AuthenticationException()
