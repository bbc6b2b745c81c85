package fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.PhoneBapi

/**
 * Represents a Bapi person securedPhoneUpdate request characteristics.
 */
data class SecuredPhoneUpdateRequestCharacteristics @JsonCreator constructor(
        @param:JsonProperty("mandatoryControlData") @get:JsonProperty("mandatoryControlData") val mandatoryControlData: SecuredPhoneUpdateRequestMandatoryControlData? = null,
        @param:JsonProperty("mediaId") @get:JsonProperty("mediaId") val mediaId: IdBapi? = null,
        @param:JsonProperty("newSecuredPhoneNumber") @get:JsonProperty("newSecuredPhoneNumber") val newSecuredPhoneNumber: PhoneBapi? = null,
        @param:JsonProperty("personId") @get:JsonProperty("personId") val personId: IdBapi? = null
)
