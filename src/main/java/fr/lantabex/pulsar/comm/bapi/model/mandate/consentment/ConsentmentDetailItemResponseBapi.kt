/*
 * Jackson model wrapping one consent detail item under the JSON key "consentment"; a missing key
 * leaves consentment null.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class ConsentmentDetailItemResponseBapi @JsonCreator constructor(
    @JsonProperty("consentment")
    @get:JsonProperty("consentment")
    val consentment: ConsentmentDetailItemBapi? = null,
) : HalResource()
