/*
 * Describes an enrolment by company name, email address and enroled type, each mapped to JSON by
 * its property name.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Only companyName is a var and can be reassigned after construction. emailAddress defaults to an
 * empty string, while the other two properties default to null.
 */
data class SecurPassEnrolmentCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("companyName")
    @get:JsonProperty("companyName")
    var companyName: String? = null,
    @JsonProperty("emailAddress")
    @get:JsonProperty("emailAddress")
    val emailAddress: String? = "",
    @JsonProperty("enroledType")
    @get:JsonProperty("enroledType")
    val enroledType: ShortTypologyBapi? = null
)
