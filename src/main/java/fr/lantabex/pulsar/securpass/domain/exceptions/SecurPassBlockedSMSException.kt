/*
 * Fixed-message subclass of the sealed base error, with no cause given.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassBlockedSMSException : SecurPassException("SecurPass blocked SMS : maximum number of SMS entry attempts reached")
