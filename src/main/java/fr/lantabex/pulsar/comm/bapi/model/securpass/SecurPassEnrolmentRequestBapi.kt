/*
 * Jackson-bound top-level enrolment request that pairs an information part with a characteristics
 * part, both nullable and null by default.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassEnrolmentRequestBapi @JsonCreator constructor(

    @JsonProperty("information")
    val information: SecurPassEnrolmentRequestInformationBapi? = null,

    @JsonProperty("characteristics")
    val characteristics: SecurPassEnrolmentRequestCharacteristicsBapi? = null
)
