/*
 * Response of the nonce POST, a single HAL resource whose nonce string is null when the server
 * sends none.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class DeviceNoncesWapi @JsonCreator constructor(
        @JsonProperty("nonce")
        val nonce: String? = null) : HalSingleResource()
