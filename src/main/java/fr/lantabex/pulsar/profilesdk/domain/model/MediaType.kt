/*
 * Maps backend media type codes to enum entries. A null type, a null code or an unmatched code
 * resolves to UNKNOWN.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi

enum class MediaType(val code: String) {
    LAND_LINE_PHONE("0"),
    MOBILE_PHONE("1"),
    FAX("2"),
    EMAIL("3"),
    UNDETERMINED("X"),
    UNKNOWN("");

    companion object {
        fun fromMediaBapi(mediaBapi: MediaBapi): MediaType =
            entries.find { it.code == mediaBapi.type?.code } ?: UNKNOWN
    }
}
