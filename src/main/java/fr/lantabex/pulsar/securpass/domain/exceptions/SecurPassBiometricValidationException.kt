/*
 * Another subclass with no message or cause, identified only by its type.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassBiometricValidationException : SecurPassException()
