/*
 * Sealed-base subclass carrying neither message nor cause, known only by type.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassMalformedFaqAssetException : SecurPassException()
