/*
 * Exposes remaining attempts publicly; the message is fixed and the cause optional.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class SecurPassWrongPanException(
    val remainingAttempts: Int,
    cause: Throwable? = null
) : SecurPassException("Wrong PAN", cause)
