/*
 * Wraps optional address text that can be built from raw location lines.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

@JvmInline
value class PostalAddress(val address: String?) {
    /**
     * The first location is dropped and the rest are joined line by line, so a null or empty list
     * gives a null address.
     */
    constructor(locations: List<String>?) : this(locations.toAddressLine())
}
