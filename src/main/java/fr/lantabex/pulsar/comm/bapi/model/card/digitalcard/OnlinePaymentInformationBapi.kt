/*
 * Holds a digital card's characteristics, read from the JSON key "characteristics" through the
 * Jackson-annotated constructor; the field is null when not supplied.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class OnlinePaymentInformationBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: DigitalCardCharacteristicsBapi? = null
) : HalInteractionResource()
