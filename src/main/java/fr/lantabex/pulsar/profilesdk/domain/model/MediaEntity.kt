/*
 * Domain model of one contact medium (phone, fax or email) and its mapping from and to MediaBapi.
 * The MediaBapi constructor reads a backend record and throws when the id or reference is missing.
 * The three-argument constructor builds a medium the backend does not know yet, with flags derived
 * from its type. toMediaBapi turns either kind back into a request object, and equals and hashCode
 * both cover all nine properties.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

class MediaEntity(
    val id: String = "",
    val reference: String = "",
    val phoneCountryCode: String = "",
    val type: MediaType,
    val usage: MediaUsage,
    val favorite: Boolean = false,
    val isSecuredOperations: Boolean = false,
    val isContact: Boolean = false,
    val checkDate: String = ""
) {
    /**
     * Only a missing mediaId/id or reference fails here, with IllegalStateException; the other
     * nullable fields fall back to "" or false. MediaUsage.fromMediaBapi also throws if the usage
     * code matches no entry.
     */
    constructor(mediaBapi: MediaBapi) : this(
        id = mediaBapi.mediaId?.id ?: throw IllegalStateException("Id cannot be null"),
        reference = mediaBapi.reference ?: throw IllegalStateException("Reference cannot be null"),
        phoneCountryCode = mediaBapi.phoneCountryCode ?: "",
        type = MediaType.fromMediaBapi(mediaBapi),
        usage = MediaUsage.fromMediaBapi(mediaBapi),
        favorite = mediaBapi.favorite.orFalse(),
        isSecuredOperations = mediaBapi.onLineSecuredOperations.orFalse(),
        isContact = mediaBapi.contact.orFalse(),
        checkDate = mediaBapi.checkDate ?: ""
    )

    /**
     * Leaves id, phoneCountryCode and checkDate at "" and isContact at false. For example, EMAIL
     * gives favorite=true and isSecuredOperations=false, while MOBILE_PHONE gives favorite=false
     * and isSecuredOperations=true.
     */
    constructor(
        reference: String,
        type: MediaType,
        usage: MediaUsage
    ) : this(
        reference = reference,
        type = type,
        usage = usage,
        favorite = type.code == MediaType.EMAIL.code,
        isSecuredOperations = type.code == MediaType.MOBILE_PHONE.code
    )

    /**
     * Sends the phoneCountryCode argument, not the property, and always sends a null id. Empty
     * country code and checkDate become null. The arguments are positional, so their order must
     * follow MediaBapi's constructor.
     */
    fun toMediaBapi(phoneCountryCode: String): MediaBapi = MediaBapi(
        null,
        reference,
        phoneCountryCode.takeIf { it.isNotEmpty() },
        ShortTypologyBapi(type.code),
        ShortTypologyBapi(usage.code),
        favorite,
        isContact,
        isSecuredOperations,
        false,
        "",
        checkDate.takeIf { it.isNotEmpty() }
    )

    override fun toString(): String {
        return "MediaEntity(id=$id, reference=$reference, phoneCountryCode=$phoneCountryCode, type=$type, usage=$usage, favorite=$favorite, isSecuredOperations=$isSecuredOperations, isContact=$isContact, checkDate=$checkDate)"
    }

    /**
     * Two entities with the same id are still unequal if any other property differs, such as
     * favorite.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaEntity) return false

        if (id != other.id) return false
        if (reference != other.reference) return false
        if (phoneCountryCode != other.phoneCountryCode) return false
        if (type != other.type) return false
        if (usage != other.usage) return false
        if (favorite != other.favorite) return false
        if (isSecuredOperations != other.isSecuredOperations) return false
        if (isContact != other.isContact) return false
        if (checkDate != other.checkDate) return false

        return true
    }

    /**
     * Combines the same nine properties as equals, so equal entities always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + phoneCountryCode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + usage.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + isSecuredOperations.hashCode()
        result = 31 * result + isContact.hashCode()
        result = 31 * result + checkDate.hashCode()
        return result
    }
}
