/*
 * Request body that postDeviceConnection sends to the TH route, bundling operating system,
 * location, device identity, a transmitted creation date and a token.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable with a null default, so callers may leave any part out; jbVersion is the
 * only numeric field.
 */
data class DeviceConnectionWapi @JsonCreator constructor(
        @JsonProperty("operatingSystem")
        val operatingSystem: OperatingSystem? = null,
        @JsonProperty("location")
        val location: DeviceLocation? = null,
        @JsonProperty("device")
        val device: Device? = null,
        @JsonProperty("creationDateTransmitted")
        val creationDateTransmitted: String? = null,
        @JsonProperty("tokenSafetynet")
        val tokenSafetynet: String? = null,
        @JsonProperty("jbVersion")
        val jbVersion: Int? = null)
