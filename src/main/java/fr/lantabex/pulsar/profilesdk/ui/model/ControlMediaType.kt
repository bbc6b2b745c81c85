/*
 * Media kinds, each pairing a label with a numeric code string.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

enum class ControlMediaType(
    val label: String,
    val code: String
) {
    EMAIL("email", "3"),
    PHONE("cellphone", "1")
}
