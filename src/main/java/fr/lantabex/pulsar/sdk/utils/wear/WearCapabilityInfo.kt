/*
 * Gives a capability name its own type while storing it as the underlying String.
 */
package fr.lantabex.pulsar.sdk.utils.wear

@JvmInline
value class WearCapabilityInfo(val name: String)
