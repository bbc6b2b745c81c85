/*
 * Cache key for service messages, built from a bank code and exposing the scope the cache reads.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.api

import fr.lantabex.pulsar.comm.cache.Scope

internal class ServiceMessages(
    private val bankCode: String,
    override val scope: Scope
) : MapiKey {

    // Identity relies on the bank code only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceMessages) return false

        if (bankCode != other.bankCode) return false

        return true
    }

    /**
     * The hash matches equals: keys with the same bankCode but different scopes compare equal and
     * hash alike.
     */
    override fun hashCode(): Int {
        return bankCode.hashCode()
    }

    override fun toString(): String {
        return "ServiceMessages(bankCode=$bankCode)"
    }
}
