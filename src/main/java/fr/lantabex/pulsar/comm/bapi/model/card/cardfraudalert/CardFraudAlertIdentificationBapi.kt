/*
 * Wraps a card fraud alert's identifier as a HAL single resource, filled by Jackson through the
 * annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class CardFraudAlertIdentificationBapi @JsonCreator constructor(
        @JsonProperty(value = "cardFraudAlertId") val cardFraudAlertId: IdBapi? = null
) : HalSingleResource()
