/*
 * Holds three nullable flags about blocking cash withdrawal on a card, read from and written to
 * JSON by Jackson through the annotated constructor and getters.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field defaults to null, so a missing JSON key stays null rather than becoming false.
 */
data class CashWithdrawBlockingBapi @JsonCreator constructor(
        @JsonProperty("cashWithdrawBlockingIndicator") @get:JsonProperty("cashWithdrawBlockingIndicator") val cashWithdrawBlockingIndicator: Boolean? = null,
        @JsonProperty("updateCapabilityIndicator") @get:JsonProperty("updateCapabilityIndicator") val updateCapabilityIndicator: Boolean? = null,
        @JsonProperty("featureAvailabilityIndicator") @get:JsonProperty("featureAvailabilityIndicator") val featureAvailabilityIndicator: Boolean? = null
    )
