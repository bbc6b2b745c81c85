/*
 * Subclass of the sealed base error, built with no message and no cause.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class CloseSecurPassException : SecurPassException()
