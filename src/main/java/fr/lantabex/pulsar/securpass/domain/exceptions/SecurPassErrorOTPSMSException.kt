/*
 * Fixed-message subclass of the sealed base, with no cause attached.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassErrorOTPSMSException : SecurPassException("SecurPass error OTP SMS : Wrong SMS code entered")
