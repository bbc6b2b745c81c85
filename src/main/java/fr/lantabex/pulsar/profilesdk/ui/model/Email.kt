/*
 * Email entry of the sealed Media type, with contact and favorite flags beside the shared fields.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

import fr.lantabex.pulsar.profilesdk.domain.model.MediaEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.maskEmail

data class Email(

    override val id: String? = null,

    override val reference: String = "",

    val isContact: Boolean = false,

    override val usage: MediaUsage = MediaUsage.PRIVATE,

    val isFavorite: Boolean = false,

    override val checkDate: String = ""

) : Media(id, reference, usage, checkDate) {

    /**
     * Builds the entry from a domain MediaEntity, passing the reference through maskEmail with a
     * bullet character and copying favorite into isFavorite.
     */
    constructor(mediaEntity: MediaEntity) : this(
        id = mediaEntity.id,
        reference = mediaEntity.reference.maskEmail("•"),
        isContact = mediaEntity.isContact,
        usage = mediaEntity.usage,
        isFavorite = mediaEntity.favorite,
        checkDate = mediaEntity.checkDate
    )
}
