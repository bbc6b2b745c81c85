package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * customerSessionID has no default and is non-nullable, so it is the one argument every
 * construction must supply; technicalId, enrolmentOrigin and securPassFriendlyName may be left
 * null.
 */
data class SecurPassEnrolmentRequestCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("technicalId")
    val technicalId: String? = null,

    @JsonProperty("enrolmentOrigin")
    val enrolmentOrigin: SecurPassEnrolmentOriginBapi? = null,

    @JsonProperty("securPassFriendlyName")
    val securPassFriendlyName: String? = null,

    @JsonProperty("customerSessionID")
    val customerSessionID: IdBapi
)
