/*
 * Jackson-bound data holder for a SecurPass enrolment's activation details:
 * securedPhoneInformation is the only nullable field, while the other three default to an empty
 * string rather than null.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassEnrolmentRequestActivationInformationBapi @JsonCreator constructor(
    @JsonProperty("securedPhoneInformation")
    val securedPhoneInformation: String? = null,

    @JsonProperty("securPassId")
    val securPassId: String = "",

    @JsonProperty("activationLink")
    val activationLink: String = "",

    @JsonProperty("activationCode")
    val activationCode: String = ""
)
