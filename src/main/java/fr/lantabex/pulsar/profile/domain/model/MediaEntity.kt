/*
 * Domain model of a contact medium, built from a MediaBapi whose id and reference must both be
 * present.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi

data class MediaEntity(
    val id: String,
    val reference: String = "",
    val phoneCountryCode: String = "",
    val type: MediaType,
    val usage: MediaUsage,
    val favorite: Boolean = false,
    val isSecuredOperations: Boolean = false,
    val isContact: Boolean = false
) {
    /**
     * Throws IllegalStateException if mediaId's id or reference is null. Missing flags become
     * false and a missing country code becomes empty. Type and usage come from code lookups that
     * throw when no code matches.
     */
    constructor(mediaBapi: MediaBapi) : this(
        id = checkNotNull(mediaBapi.mediaId?.id) { "Id cannot be null" },
        reference = checkNotNull(mediaBapi.reference) { "Reference cannot be null" },
        phoneCountryCode = mediaBapi.phoneCountryCode ?: "",
        type = mediaBapi.getMediaType(),
        usage = mediaBapi.getMediaUsage(),
        favorite = mediaBapi.favorite ?: false,
        isSecuredOperations = mediaBapi.onLineSecuredOperations ?: false,
        isContact = mediaBapi.contact ?: false
    )
}
