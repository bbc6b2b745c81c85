/*
 * Jackson-mapped wrapper whose single field, characteristics, holds the finalize-enrolment details
 * and may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassFinalizeEnrolmentBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: SecurPassCharactisticsFinalizeEnrolmentBapi?
)
