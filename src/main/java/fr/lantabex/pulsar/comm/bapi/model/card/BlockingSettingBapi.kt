/*
 * Holds a card's blocking settings as exchanged in JSON. Each Kotlin property maps to a JSON key
 * with a different name, such as blockingReasons to blockingReasonAutoManufactures.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each key is set on both the constructor parameter and the getter, so Jackson reads and writes
 * the same JSON name. Absent keys stay null through the defaults.
 */
data class BlockingSettingBapi @JsonCreator constructor(
    @JsonProperty("blockingReasonAutoManufactures") @get:JsonProperty("blockingReasonAutoManufactures") val blockingReasons: List<BlockingReasonAutoManufactureBapi>? = null,
    @JsonProperty("onlineOrderIndicator") @get:JsonProperty("onlineOrderIndicator") val onlineOrder: Boolean? = null,
    @JsonProperty("onlineOppositionIndicator") @get:JsonProperty("onlineOppositionIndicator") val onlineBlockingAvailable: Boolean? = null,
    @JsonProperty("cardDeliveryAgencyIndicator") @get:JsonProperty("cardDeliveryAgencyIndicator") val cardDeliveredToAgency: Boolean? = null
)
