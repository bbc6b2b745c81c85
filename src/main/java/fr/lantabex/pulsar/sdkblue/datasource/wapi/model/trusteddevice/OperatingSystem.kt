/*
 * Operating system entry of the connection body; Kotlin callers who omit label get "Android", and
 * version defaults to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class OperatingSystem @JsonCreator constructor(
        @JsonProperty("label")
        val label: String? = "Android",
        @JsonProperty("version")
        val version: String? = null)
