/*
 * Holds per-account configuration flags, built by Jackson through the annotated constructor.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AccountConfigurationEntity @JsonCreator constructor(
    @JsonProperty("shouldLoadAdvancedBanking")
    val shouldLoadAdvancedBanking: Boolean = false,

    @JsonProperty("synthesisType")
    val synthesisType: String? = null,

    @JsonProperty("coachAvailable")
    val coachAvailable: Boolean = false
)
