/*
 * Pairs each collect type with its string code; LEP's code is "LEPSC".
 */
package fr.lantabex.pulsar.profile.ui.model

internal enum class CollectType(val code: String) {
    DRC("DRC"),
    LEP("LEPSC")
}
