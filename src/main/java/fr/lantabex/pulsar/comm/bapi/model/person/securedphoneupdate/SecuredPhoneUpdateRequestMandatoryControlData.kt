package fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PhoneBapi

/**
 * Represents a Bapi person securedPhoneUpdate request mandatoryControlData.
 */
data class SecuredPhoneUpdateRequestMandatoryControlData @JsonCreator constructor(
        @param:JsonProperty("birthdate") @get:JsonProperty("birthdate") val birthdate: String? = null,
        @param:JsonProperty("currentSecuredPhoneNumber") @get:JsonProperty("currentSecuredPhoneNumber") val currentSecuredPhoneNumber: PhoneBapi? = null
)
