/*
 * Holds login configuration as two mutable nullable strings, both null when omitted, created by
 * Jackson through the annotated constructor and changeable afterwards.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class LoginConfigurationEntity @JsonCreator constructor(
    @JsonProperty("ackServiceMessagesHash")
    var ackServiceMessagesHash: String? = null,

    @JsonProperty("secondaryIdentifier")
    var secondaryIdentifier: String? = null
)
