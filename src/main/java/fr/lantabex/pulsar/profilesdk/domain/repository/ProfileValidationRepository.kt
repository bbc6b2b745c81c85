/*
 * Builds a media-control request from a media type and optional contact values, then posts it
 * through MediaControlApi. The repository keeps no state, so each call builds a fresh request and
 * returns what postMediaValidation returns.
 */
package fr.lantabex.pulsar.profilesdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.PhoneBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.mediacontrol.ControlRequest
import fr.lantabex.pulsar.comm.bapi.model.mediacontrol.ControlRequestCharacteristics
import fr.lantabex.pulsar.comm.bapi.services.mediacontrol.MediaControlApi
import fr.lantabex.pulsar.profilesdk.ui.model.ControlMediaType

class ProfileValidationRepository(
	private val apiFacade: MediaControlApi
) {

     /**
      * Email passes through unchanged and may be null; phone and countryCode are used only when
      * mediaType is PHONE.
      */
     fun sendControlRequest(
         mediaType: ControlMediaType,
         email: String? = null,
         phone: String? = null,
         countryCode: String? = null
    ) = ControlRequest(
              characteristics = ControlRequestCharacteristics(
              email = email,
              mediaType = ShortTypologyBapi(
                  code = mediaType.code,
                  label = mediaType.label
              ),
              phone = if (mediaType == ControlMediaType.PHONE) {
                  // Null values become empty strings, so a PHONE request always carries a
                  // PhoneBapi; for example, countryCode null with phone "123" gives
                  // phoneCountryCode "" and value "123".
                  PhoneBapi(
                      phoneCountryCode = countryCode.orEmpty(),
                      value = phone.orEmpty()
                  )
              } else {
                  // Any other media type sends no phone block, even if a phone was passed.
                  null
              }
              ))
              .let{controlRequest ->apiFacade.postMediaValidation(media = controlRequest)}
}
