/*
 * Carries one validation record read from JSON: a status, the validator's group and label, and a
 * date.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Jackson fills each property by its JSON key, and a missing key leaves that property null; the
 * date stays plain text and is not parsed.
 */
data class ValidationIdentityBapi @JsonCreator constructor(
    @JsonProperty("validationStatus")
    val validationStatus: ShortTypologyBapi?,
    @JsonProperty("validorGroup")
    val validorGroup: String?,
    @JsonProperty("validorLabel")
    val validorLabel: String?,
    @JsonProperty("validationDate")
    val validationDate: String?
)
