/*
 * Landline phone entry of the sealed Media type, carrying only the shared fields.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

import fr.lantabex.pulsar.profilesdk.domain.model.MediaEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage

data class LandLinePhone(
    override val id: String? = null,
    override val reference: String = "",
    override val usage: MediaUsage = MediaUsage.PRIVATE,
    override val checkDate: String = ""
) : Media(id, reference, usage, checkDate) {

    /**
     * Builds from a MediaEntity, storing the reference as returned by maskPhone with the entity's
     * country code.
     */
    constructor(mediaEntity: MediaEntity) : this(
        id = mediaEntity.id,
        reference = maskPhone(mediaEntity.reference, mediaEntity.phoneCountryCode),
        usage = mediaEntity.usage,
        checkDate = mediaEntity.checkDate
    )

}
