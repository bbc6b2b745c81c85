/*
 * Device identity nested in the connection body, mapped by Jackson; technicalId and label are both
 * optional and default to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Device @JsonCreator constructor(
        @JsonProperty("technicalId")
        val technicalId: String? = null,
        @JsonProperty("label")
        val label: String? = null)
