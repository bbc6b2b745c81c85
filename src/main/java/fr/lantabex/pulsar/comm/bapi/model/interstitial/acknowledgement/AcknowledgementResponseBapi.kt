/*
 * Wraps one acknowledgement under the JSON key "acknowledgement".
 */
package fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Extends HalResource rather than HalSingleResource, which the identity check classes use, and the
 * acknowledgement may be null.
 */
data class AcknowledgementResponseBapi @JsonCreator constructor(@JsonProperty("acknowledgement") val acknowledgement: AcknowledgementBapi? = null) : HalResource()
