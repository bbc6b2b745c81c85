/*
 * Maps each contact medium kind to the string code matched by getMediaType.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class MediaType(val code: String) {
    LAND_LINE_PHONE("0"),
    MOBILE_PHONE("1"),
    FAX("2"),
    EMAIL("3")
}
