/*
 * Identifies a consent notice setting by its consentNoticeSettingId JSON property.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * Calling the constructor with no argument gives a default IdentifierBapi() rather than null.
 */
data class ConsentNoticesSettingsIdentificationBapi @JsonCreator constructor(

    @JsonProperty("consentNoticeSettingId")
    val consentNoticeSettingId: IdentifierBapi = IdentifierBapi()

)
