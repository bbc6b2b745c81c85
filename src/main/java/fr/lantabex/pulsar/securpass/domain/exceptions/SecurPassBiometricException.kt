/*
 * Subclass of the sealed base error, created without a message or a cause.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassBiometricException : SecurPassException()
