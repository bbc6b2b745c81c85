/*
 * The message is fixed; tries and the unlock period are kept private, and the cause is optional.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

import java.time.Duration

class SecurPassPanLockedException(
    private val tries: Int?,
    private val unlockPeriod: Duration? = null,
    cause: Throwable? = null
) : SecurPassException("Lock (max tries on PAN reached)", cause)
