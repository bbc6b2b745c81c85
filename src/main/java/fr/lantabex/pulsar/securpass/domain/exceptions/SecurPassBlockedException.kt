/*
 * Subclass with a fixed message and no cause attached to it.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassBlockedException : SecurPassException("SecurPass blocked : max attempts reached on usage (pin code)")
