/*
 * Carries neither message nor cause, so callers can tell it apart only by its type.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class DifferentPinsException : SecurPassException()
