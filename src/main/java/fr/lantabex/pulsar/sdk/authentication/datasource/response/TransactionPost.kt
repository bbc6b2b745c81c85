/*
 * Holds three required strings that Jackson reads from the JSON fields value, method and action
 * through the annotated constructor.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionPost @JsonCreator constructor(
    @JsonProperty("value") val value: String,
    @JsonProperty("method") val method: String,
    @JsonProperty("action") val action: String
)
