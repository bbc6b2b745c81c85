/*
 * Subclass with a fixed message and no cause attached to it.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassMalformedControlTokenException : SecurPassException("Malformed Control Token")
