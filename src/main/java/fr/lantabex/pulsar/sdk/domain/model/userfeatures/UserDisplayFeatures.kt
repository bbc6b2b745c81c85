/*
 * Holds a boolean flag per feature name, empty by default.
 */
package fr.lantabex.pulsar.sdk.domain.model.userfeatures

data class UserDisplayFeatures(
    var features: Map<String, Boolean> = emptyMap()
)
