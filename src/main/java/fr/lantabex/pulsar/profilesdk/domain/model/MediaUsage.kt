/*
 * Maps backend usage codes to PRIVATE or PROFESSIONAL.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi

enum class MediaUsage(val code: String) {
    PRIVATE("0"),
    PROFESSIONAL("1");

    companion object {
        /**
         * Unlike MediaType, a null or unmatched code throws NoSuchElementException.
         */
        fun fromMediaBapi(mediaBapi: MediaBapi): MediaUsage =
            entries.first { it.code == mediaBapi.usage?.code }
    }
}
