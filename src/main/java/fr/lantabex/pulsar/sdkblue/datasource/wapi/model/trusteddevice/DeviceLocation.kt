/*
 * Location nested in the connection body; latitude and longitude travel as strings rather than
 * numbers and default to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class DeviceLocation @JsonCreator constructor(
        @JsonProperty("latitude")
        val latitude: String? = null,
        @JsonProperty("longitude")
        val longitude: String? = null)
