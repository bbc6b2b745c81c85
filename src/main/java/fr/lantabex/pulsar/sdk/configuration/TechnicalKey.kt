/*
 * Marks keys for technical parameters, whose name stays null unless an implementation overrides
 * it.
 */
package fr.lantabex.pulsar.sdk.configuration

interface TechnicalKey {
    val paramKey: String?
        get() = null
}
