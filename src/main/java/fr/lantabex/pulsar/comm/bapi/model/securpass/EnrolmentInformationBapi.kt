/*
 * Holds enrolment state: a status, an unlock date kept as a raw string, and SecurPass entries.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only securPass is a var, so it alone can be reassigned after construction.
 */
data class EnrolmentInformationBapi @JsonCreator constructor(
    @JsonProperty("status") val status: StatusBapi? = StatusBapi(),
    @JsonProperty("unlockDate") val unlockDate: String? = null,
    @JsonProperty("securPass") var securPass: List<SecurPassBapi>? = null
)
