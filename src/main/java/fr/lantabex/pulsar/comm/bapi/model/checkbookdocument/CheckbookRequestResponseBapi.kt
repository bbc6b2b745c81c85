/*
 * Wraps a checkbook request under the JSON key "request" and extends HalInteractionResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class CheckbookRequestResponseBapi @JsonCreator constructor(
    @JsonProperty("request") @get:JsonProperty("request") val request: CheckbookRequestBapi? = null
) : HalInteractionResource()
