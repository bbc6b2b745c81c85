/*
 * Holds the identifier part of a consent notice as a HAL resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Binds the nullable id to consentNoticeId for both reading and writing.
 */
data class ConsentNoticeIdentificationBapi @JsonCreator constructor(
    @get:JsonProperty("consentNoticeId")
    @param:JsonProperty("consentNoticeId")
    val consentNoticeId: IdBapi?
) : HalResource()
