/*
 * Builds the consent notice sent for a contact-media opt-in. It keeps a user, a consent type and a
 * yes/no status, and toBapi expands these into a nested ConsentNoticeBapi carrying the bank code,
 * the person id and the given connection id. The secondary constructor derives the type and status
 * from a Media and a Boolean through the companion helpers, and always leaves the refusal reason
 * empty.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ChannelTransmitter
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticeBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticeCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticeIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentUserBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.DeviceType
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.domain.model.UserInfo

data class ConsentNoticeEntity(
    private val user: UserInfo,
    private val consentType: ConsentType,
    private val consentStatus: ConsentStatus,
    private val refusalReason: String = ""
) {

    constructor(user: UserInfo, media: Media, contact: Boolean) : this(
        user,
        typeOf(media),
        statusOf(contact)
    )

    /**
     * The identification, device and channel fields are fixed to MOBILE. Two empty strings fill
     * unnamed characteristic fields, and the consent user's second id holds an empty value under
     * the user's bank code.
     */
    fun toBapi(connectionId: String) = ConsentNoticeBapi(
        ConsentNoticeIdentificationBapi(
            IdBapi(
                user.bankCode,
                DeviceType.MOBILE.code
            )
        ),
        ConsentNoticeCharacteristicBapi(
            ShortTypologyBapi(consentType.code, consentType.label),
            IdBapi(user.bankCode, user.personId),
            ShortTypologyBapi(consentStatus.code, consentStatus.label),
            "",
            "",
            refusalReason,
            ShortTypologyBapi(DeviceType.MOBILE.code, DeviceType.MOBILE.label),
            ShortTypologyBapi(ChannelTransmitter.MOBILE.code, ChannelTransmitter.MOBILE.label),
            ConsentUserBapi(IdBapi(user.bankCode, connectionId), IdBapi(user.bankCode, ""))
        )
    )

    private companion object {

        // Email gives OPT_IN_MAIL, MobilePhone gives OPT_IN_SMS, and any other Media gives
        // UNKNOWN.
        private fun typeOf(media: Media) = when (media) {
            is Email -> ConsentType.OPT_IN_MAIL
            is MobilePhone -> ConsentType.OPT_IN_SMS
            else -> ConsentType.UNKNOWN
        }

        private fun statusOf(contact: Boolean) = when (contact) {
            true -> ConsentStatus.YES
            false -> ConsentStatus.NO
        }
    }
}
