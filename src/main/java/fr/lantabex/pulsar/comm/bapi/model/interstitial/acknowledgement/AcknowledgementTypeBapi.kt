/*
 * Describes a kind of acknowledgement by a code and a label, both read from JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both strings are nullable and default to null.
 */
data class AcknowledgementTypeBapi @JsonCreator constructor(@JsonProperty("code") val code : String? = null,
                                                            @JsonProperty("label") val label : String? = null)
