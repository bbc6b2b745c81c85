/*
 * Wraps one OnlinePaymentInformationBapi under the JSON key spelled "onlinePaymenInformation";
 * Jackson binds by that exact spelling, so renaming it would break reading existing payloads.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class OnlinePaymentInformationResponseBapi @JsonCreator constructor(
    @JsonProperty("onlinePaymenInformation") val onlinePaymenInformation: OnlinePaymentInformationBapi? = null
) : HalSingleResource()
