/*
 * Contract for a clearable cache that exposes an availability flag and its entries.
 */
package fr.lantabex.pulsar.sdk.ui.securpass

interface SecurPassOutbandCache {

    val isAvailable: Boolean

    val entries: List<*>

    fun clear()
}
