/*
 * Holds a message read from JSON by Jackson: a required code and label, plus an optional attribute
 * and optional additional information.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Code and label are non-null Kotlin types, so a JSON null or a missing value for either makes
 * deserialization fail.
 */
data class MessageBapi @JsonCreator constructor(
        @JsonProperty("code")
        val code: String,

        @JsonProperty("label")
        val label: String,

        @JsonProperty("attribute")
        val attribute: String?,

        @JsonProperty("additionalInformation")
        val additionalInformation: String?
)
