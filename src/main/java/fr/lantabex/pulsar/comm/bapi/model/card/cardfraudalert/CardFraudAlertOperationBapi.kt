/*
 * Describes one operation listed under a card fraud alert, read from JSON through the annotated
 * constructor into a HAL single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Absent JSON keys leave fields null; acceptanceIndicator is a nullable Boolean, so a missing
 * value stays null rather than false.
 */
data class CardFraudAlertOperationBapi @JsonCreator constructor(
        @JsonProperty(value = "operationDate") val operationDate: String? = null,
        @JsonProperty(value = "amount") val amount: AmountBapi? = null,
        @JsonProperty(value = "countryLabel") val countryLabel: String? = null,
        @JsonProperty(value = "merchantDesignation") val merchantDesignation: String? = null,
        @JsonProperty(value = "paymentModeLabel") val paymentModeLabel: String? = null,
        @JsonProperty(value = "acceptanceIndicator") val acceptanceIndicator: Boolean? = null
) : HalSingleResource()
