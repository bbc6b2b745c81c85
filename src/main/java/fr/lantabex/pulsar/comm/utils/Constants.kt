package fr.lantabex.pulsar.comm.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Media types of the request bodies the data sources send.
 */
enum class MEDIATYPE(val mediaType: MediaType) {
    JSON("application/json; charset=utf-8".toMediaType()),
    JSON_HAL("application/hal+json; charset=utf-8".toMediaType()),
    IMAGE_JPEG("image/jpeg".toMediaType()),
    IMAGE_PNG("image/png".toMediaType()),
    PDF("application/pdf".toMediaType()),
    RAW("application/x-www-form-urlencoded".toMediaType())
}
