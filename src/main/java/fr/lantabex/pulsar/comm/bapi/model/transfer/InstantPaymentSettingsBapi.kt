/*
 * Describes whether instant payment is active and changeable for a setting service, as exchanged
 * through Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The Boolean flags are nullable, so a missing key yields null rather than false, and code that
 * checks them has to handle null apart from false.
 */
data class InstantPaymentSettingsBapi @JsonCreator constructor(
    @param:JsonProperty("settingServiceId")
    @get:JsonProperty("settingServiceId")
    val settingServiceId: IdBapi? = null,
    @param:JsonProperty("isActive")
    @get:JsonProperty("isActive")
    val isActive: Boolean? = null,
    @param:JsonProperty("isAlterable")
    @get:JsonProperty("isAlterable")
    val isAlterable: Boolean? = null,
    @param:JsonProperty("bundleId")
    @get:JsonProperty("bundleId")
    val bundleId: String? = null,
    @param:JsonProperty("noAlterableReason")
    @get:JsonProperty("noAlterableReason")
    val noAlterableReason: String? = null,
)
