package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param validationUnits as a map
 * key = transition entry in "V6" view
 * value = list of authentication factor. Authentication factor combined by transition.
 * ex1 :
 * "validationUnits": [{"OTP_BY_EMAIL": [{"initWaitingTime":60,"label":"06xxxxxx00","processTypeId":"SMS_OTP"}]}]
 */
data class Step @JsonCreator constructor(
        @param:JsonProperty("phase") @get:JsonProperty("phase") val phase: Phase,
        @param:JsonProperty("validationUnits") @get:JsonProperty("validationUnits") val validationUnits: List<Map<String, List<AuthenticationFactor>>> = emptyList()
)
