/*
 * Maps each media usage kind to the string code matched by getMediaUsage.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class MediaUsage(val code: String) {
    PRIVATE("0"),
    PROFESSIONAL("1")
}
