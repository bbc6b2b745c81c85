/*
 * Sealed-base subclass with no message and no cause, recognised only by its type.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassBiometricPermissionDeniedException: SecurPassException()
