/*
 * Models a mobile phone media item that can be parcelled, built either from defaults or from a
 * domain entity whose reference is formatted and masked on the way in.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

import android.os.Parcelable
import fr.lantabex.pulsar.profilesdk.domain.model.MediaEntity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import kotlinx.parcelize.Parcelize

/**
 * The defaults describe an unsecured, non-contact private phone, and toMobilePhone falls back to
 * this empty instance.
 */
@Parcelize
data class MobilePhone(
    override val id: String? = null,
    override val reference: String = "",
    val isSecuredOperations: Boolean = false,
    val isContact: Boolean = false,
    override val usage: MediaUsage = MediaUsage.PRIVATE,
    val phoneCountryCode: String = "",
    override val checkDate: String = "",
) : Media(id, reference, usage, checkDate), Parcelable {

    /**
     * The reference is formatted with the entity's country code and any X placeholders become
     * bullets, so the stored reference is the masked form while phoneCountryCode keeps the raw
     * code.
     */
    constructor(mediaEntity: MediaEntity) : this(
        id = mediaEntity.id,
        reference = maskPhone(mediaEntity.reference, mediaEntity.phoneCountryCode),
        isSecuredOperations = mediaEntity.isSecuredOperations,
        isContact = mediaEntity.isContact,
        usage = mediaEntity.usage,
        phoneCountryCode = mediaEntity.phoneCountryCode,
        checkDate = mediaEntity.checkDate
    )
}
