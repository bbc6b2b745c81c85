/*
 * Carries an adhesion's device details as three optional strings, each null when its JSON key is
 * absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key deviceId is read into and written from deviceLabel.
 */
data class EPMAdhesionDeviceInformationsBapi @JsonCreator constructor(

    @JsonProperty("deviceId")
    @get:JsonProperty("deviceId")
    val deviceLabel: String? = null,

    @JsonProperty("model")
    @get:JsonProperty("model")
    val model: String? = null,

    @JsonProperty("friendlyName")
    @get:JsonProperty("friendlyName")
    val friendlyName: String? = null
)
