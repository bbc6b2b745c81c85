/*
 * Hands out a random UUID string that stays the same for one hour and is then replaced. Callers
 * use getEcrId, which reuses the current value while isValid holds and otherwise generates and
 * stores a new one with a fresh expiry.
 */
package fr.lantabex.pulsar.sdk.datasource.trusteddevice

import fr.lantabex.pulsar.comm.utils.date.Clocks
import java.util.UUID
import java.util.concurrent.TimeUnit

class EcrIdProvider(private val clock: Clocks) {
    private var ecrId: String? = null
    private var expiresAt: Long? = null

    /**
     * Stores the new id and sets its expiry to now plus one hour; for example, created at t=0 ms
     * it expires at 3,600,000 ms.
     */
    private fun generateEcrId() = UUID.randomUUID().toString().also {
        ecrId = it
        expiresAt = clock.currentTimeMillis() + TimeUnit.HOURS.toMillis(1)
    }

    /**
     * Only the id is reset, but that is enough for isValid to return false, so the next getEcrId
     * produces a new id.
     */
    fun clear() {
        ecrId = null
    }

    fun getEcrId(): String {
        val current = ecrId
        return if (current != null && isValid()) {
            current
        } else {
            generateEcrId()
        }
    }

    /**
     * The id is valid only while it is set and the current time is strictly before the expiry.
     */
    fun isValid(): Boolean = if (ecrId != null) {
        expiresAt?.let { clock.currentTimeMillis() < it } ?: false
    } else {
        false
    }
}
