/*
 * Cache key for one e-card, identified and compared solely by its string id.
 */
package fr.lantabex.pulsar.comm.bapi.services.ecard

class ECardItemKey(private val id: String) : ECardKey {

    override fun toString(): String {
        return "ECardItemKey(id=$id)"
    }

    /**
     * Matching ids mean equal keys, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ECardItemKey) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
