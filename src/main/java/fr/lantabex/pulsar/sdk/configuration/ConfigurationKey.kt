/*
 * Marks a key type; implementers may override paramKey, otherwise it is null.
 */
package fr.lantabex.pulsar.sdk.configuration

interface ConfigurationKey {
    val paramKey: String?
        get() = null
}
