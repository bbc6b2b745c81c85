/*
 * Converts a MediaBapi into a PersonMediaEntity by matching its type and usage codes against the
 * MediaType and MediaUsage enums and replacing null fields with empty strings or false.
 */
package fr.lantabex.pulsar.sdk.domain.model.person

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi
import fr.lantabex.pulsar.comm.bapi.services.card.MediaType
import fr.lantabex.pulsar.comm.bapi.services.card.MediaUsage
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * Compares the incoming code with each known type's code; a null typology, a null code or any
 * unmatched code yields FAX.
 */
private fun getMediaType(type: ShortTypologyBapi?): MediaType {
    return when(type?.code) {
        MediaType.PHONE.code -> MediaType.PHONE
        MediaType.MOBILE_PHONE.code -> MediaType.MOBILE_PHONE
        MediaType.EMAIL.code -> MediaType.EMAIL
        else -> MediaType.FAX
    }
}

/**
 * Only a code equal to PRIVATE's code maps to PRIVATE; null or anything else becomes PROFESSIONAL.
 */
private fun getMediaUsage(usage: ShortTypologyBapi?): MediaUsage {
    return when(usage?.code) {
        MediaUsage.PRIVATE.code -> MediaUsage.PRIVATE
        else -> MediaUsage.PROFESSIONAL
    }
}

fun MediaBapi.toDomain() = PersonMediaEntity(
        mediaId     = this.mediaId?.id ?: "",
        reference   = this.reference ?: "",
        type        = getMediaType(this.type),
        usage       = getMediaUsage(this.usage),
        favorite    = this.favorite.orFalse(),
        contact     = this.contact.orFalse(),
        onLineSecuredOperations = this.onLineSecuredOperations.orFalse(),
        commercialInformations  = this.commercialInformations.orFalse(),
        comments    = this.comments ?: ""
)
