/*
 * Subclass with no message and no cause, recognised only by its type.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassStatusException : SecurPassException()
