/*
 * Carries a nullable refresh token and numeric date that Jackson reads and writes under the JSON
 * keys token and date.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RefreshTokenEntity @JsonCreator constructor(
    @JsonProperty("token")
    @get:JsonProperty("token")
    var token: String? = null,
    @JsonProperty("date")
    @get:JsonProperty("date")
    var date: Long? = null
)
