/*
 * Holds the status details of one authentication phase read from JSON. Each field uses the same
 * JSON name for reading and writing, and the class carries no logic of its own.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All parameters are nullable and default to null, so the type itself requires no field and
 * callers must check each one; notifications may be null rather than an empty list.
 */
data class Phase @JsonCreator constructor(
    @JsonProperty("retryCounter") @get:JsonProperty("retryCounter") val retryCounter: Int? = null,
    @JsonProperty("securityLevel") @get:JsonProperty("securityLevel") val securityLevel: String? = null,
    @JsonProperty("fallbackFactorAvailable") @get:JsonProperty("fallbackFactorAvailable") val fallbackFactorAvailable: Boolean? = null,
    @JsonProperty("state") @get:JsonProperty("state") val state: String? = null,
    @JsonProperty("previousResult") @get:JsonProperty("previousResult") val previousResult: String? = null,
    @JsonProperty("origin") @get:JsonProperty("origin") val origin: String? = null,
    @JsonProperty("innerStep") @get:JsonProperty("innerStep") val innerStep: String? = null,
    @JsonProperty("notifications") @get:JsonProperty("notifications") val notifications: List<String>? = null,
)
