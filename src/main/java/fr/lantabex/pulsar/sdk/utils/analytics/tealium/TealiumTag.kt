/*
 * Holds a resolved tag: id, event name, property map and caller arguments.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

data class TealiumTag(val id: String, val eventName: String, val data: Map<*, *>, val customArguments: List<*>)
