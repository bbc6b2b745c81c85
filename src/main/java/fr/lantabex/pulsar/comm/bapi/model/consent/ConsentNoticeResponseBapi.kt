/*
 * Wraps one consent notice under the JSON key consentNotice; if the key is absent, consentNotice
 * is null.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ConsentNoticeResponseBapi @JsonCreator constructor(
    @JsonProperty("consentNotice") val consentNotice: ConsentNoticeBapi?
) : HalSingleResource()
