package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * This class describes a card fraud alert
 */
data class CardFraudAlertBapi @JsonCreator constructor(
        @JsonProperty(value = "identification") val identification: CardFraudAlertIdentificationBapi? = null,
        @JsonProperty(value = "cardId") val cardId: String? = null,
        @JsonProperty(value = "operations") val operations: List<CardFraudAlertOperationBapi>? = null,
        @JsonProperty(value = "statusType") val statusType: ShortTypologyBapi? = null
) : HalSingleResource()
