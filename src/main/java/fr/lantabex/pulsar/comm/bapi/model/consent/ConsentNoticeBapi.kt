/*
 * Models a consent notice as a HAL single resource with two nullable parts, identification and
 * characteristic.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ConsentNoticeBapi @JsonCreator constructor(
    @get:JsonProperty("identification")
    @param:JsonProperty("identification")
    val consentNoticeIdentification: ConsentNoticeIdentificationBapi?,
    @get:JsonProperty("characteristic")
    @param:JsonProperty("characteristic")
    val consentNoticeCharacteristic: ConsentNoticeCharacteristicBapi?
) : HalSingleResource()
