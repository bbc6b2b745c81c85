/*
 * Exposes remainingTest publicly; the message is fixed and no cause is passed.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

class WrongCurrentPinException(
    val remainingTest: Int
) : SecurPassException("Wrong Pin")
