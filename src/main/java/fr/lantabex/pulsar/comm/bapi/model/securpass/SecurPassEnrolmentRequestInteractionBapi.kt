package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The JSON key "securPassEnrolmentRequest" carries a SecurPassEnrolmentResponseBapi; the argument
 * has no default, so callers must pass it explicitly, even when it is null.
 */
data class SecurPassEnrolmentRequestInteractionBapi @JsonCreator constructor(

    @JsonProperty("securPassEnrolmentRequest")
    val securPassEnrolmentRequest: SecurPassEnrolmentResponseBapi?
) : HalSingleResource()
