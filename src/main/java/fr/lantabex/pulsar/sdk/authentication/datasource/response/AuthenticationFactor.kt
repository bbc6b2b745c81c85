/*
 * Describes one authentication factor as Jackson reads it from JSON: mostly optional strings, plus
 * a virtual keyboard, a device list and two Long timing values.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.sdk.authentication.datasource.request.AuthFactor

/**
 * The class is open and typed as AuthFactor, so it can be subclassed and passed where that
 * interface is expected. Every field except the two Longs is nullable and defaults to null. The
 * Long names add InMs and InS suffixes that their JSON keys lack, and they default to 2,000 and
 * 1,800.
 */
open class AuthenticationFactor @JsonCreator constructor(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("minSize") val minSize: String? = null,
    @JsonProperty("maxSize") val maxSize: String? = null,
    @JsonProperty("phoneNumber") val phoneNumber: String? = null,
    @JsonProperty("emailAddress") val emailAddress: String? = null,
    @JsonProperty("scope") val scope: String? = null,
    @JsonProperty("virtualKeyboard") val virtualKeyboard: VirtualKeyboard? = null,
    @JsonProperty("cloudCardRequestId") val cloudCardRequestId: String? = null,
    @JsonProperty("asynchronousWaitingTime") val asynchronousWaitingTimeInMs: Long = 2_000,
    @JsonProperty("requestTimeToLive") val requestTimeToLiveInS: Long = 1800,
    @JsonProperty("devices") val devices: List<Device>? = null,
    @JsonProperty("mode") val mode: String? = null,
    @JsonProperty("challenge") val challenge: String? = null
) : AuthFactor
