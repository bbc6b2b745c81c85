/*
 * Sealed root: its subclasses share this package and module, which lets a when over them be
 * exhaustive.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

sealed class SecurPassException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
