/*
 * Data holder mapped by Jackson from the JSON keys information, activationInformation and response
 * into one enrolment reply.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only response lacks a default, so Kotlin callers must pass it explicitly, even as null.
 */
data class SecurPassEnrolmentResponseBapi @JsonCreator constructor(
    @JsonProperty("information") val information: SecurPassEnrolmentRequestInformationBapi? = null,
    @JsonProperty("activationInformation") val activationInformation: SecurPassEnrolmentRequestActivationInformationBapi? = null,
    @JsonProperty("response") val response: SecurPassResponseBapi?
)
