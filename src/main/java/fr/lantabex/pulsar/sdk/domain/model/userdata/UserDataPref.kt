/*
 * Holds string values keyed by feature name, empty by default.
 */
package fr.lantabex.pulsar.sdk.domain.model.userdata

data class UserDataPref(
    var features: Map<String, String> = emptyMap()
)
