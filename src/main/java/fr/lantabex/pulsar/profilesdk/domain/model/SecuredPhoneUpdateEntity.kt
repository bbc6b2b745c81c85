/*
 * Holds the input for changing a user's secured phone number and builds the SecuredPhoneUpdateBapi
 * request from it. The person id and the media id are each paired with the user's bankCode. Only
 * the new number gets normalised with its country code. A mandatoryControlData block carrying the
 * birthday and the current number is added only when a birthday is set. Otherwise the request
 * carries just the new number and the ids.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.PhoneBapi
import fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate.SecuredPhoneUpdateBapi
import fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate.SecuredPhoneUpdateRequestCharacteristics
import fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate.SecuredPhoneUpdateRequestMandatoryControlData
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class SecuredPhoneUpdateEntity(
    val user: UserInfo = UserInfo(),
    val mediaId: String = "",
    val phoneCountryCode: String = "",
    val phoneNumber: String = "",
    val newPhoneCountryCode: String = "",
    val newPhoneNumber: String = "",
    val birthday: String = "",
) {
    /**
     * Prefixes the country code only when it is missing. For example, "600".cc("33") gives
     * "33600", while "33600".cc("33") stays "33600".
     */
    private fun String.cc(countryCode: String): String {
        return if (this.startsWith(countryCode).orFalse()) this
        else "$countryCode$this"
    }

    fun toSecuredPhoneUpdateBapi() =
        SecuredPhoneUpdateBapi(
            characteristics = SecuredPhoneUpdateRequestCharacteristics(
                personId = IdBapi(user.bankCode, user.personId),
                newSecuredPhoneNumber = PhoneBapi(
                    phoneCountryCode = newPhoneCountryCode,
                    value = newPhoneNumber.cc(newPhoneCountryCode)
                ),
                mediaId = IdBapi(user.bankCode, mediaId),
            )
        ).run {
            // The control data is only attached when a birthday is known
            if (birthday.isNotEmpty()) {
                // The qualified this@SecuredPhoneUpdateEntity reads the entity's current phone
                // fields, not the run receiver's. That number is sent as stored, without the cc
                // prefixing.
                copy(
                    characteristics = characteristics?.copy(
                        mandatoryControlData = SecuredPhoneUpdateRequestMandatoryControlData(
                            birthdate = birthday,
                            currentSecuredPhoneNumber = PhoneBapi(
                                phoneCountryCode = this@SecuredPhoneUpdateEntity.phoneCountryCode,
                                value = this@SecuredPhoneUpdateEntity.phoneNumber
                            )
                        )
                    )
                )
            } else {
                // Without a birthday, the request is returned with no control data.
                this
            }
        }
}
