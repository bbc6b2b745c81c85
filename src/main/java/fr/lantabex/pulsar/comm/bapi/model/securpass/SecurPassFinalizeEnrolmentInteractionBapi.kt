package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * POJO class wrapping the finalize Securpass enrolment into a HalSingleResource
 *
 */
data class SecurPassFinalizeEnrolmentInteractionBapi @JsonCreator constructor(
    @JsonProperty("securPassFinalizeEnrolment") val securPassFinalizeEnrolment: SecurPassFinalizeEnrolmentBapi?
) : HalSingleResource()
