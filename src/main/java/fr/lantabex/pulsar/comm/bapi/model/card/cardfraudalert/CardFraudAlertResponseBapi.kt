/*
 * Top-level envelope holding a single card fraud alert as a HAL single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class CardFraudAlertResponseBapi(
        @JsonProperty(value = "cardFraudAlert") val cardFraudAlert: CardFraudAlertBapi? = null
) : HalSingleResource()
