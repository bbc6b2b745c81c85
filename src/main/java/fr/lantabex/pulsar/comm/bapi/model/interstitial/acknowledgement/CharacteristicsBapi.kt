/*
 * Holds an interstitial identifier and an acknowledgement type, each read from the JSON key named
 * in its annotation.
 */
package fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * AcknowledgementResponseBapi reaches this class through AcknowledgementBapi.characteristics, and
 * both fields default to null.
 */
data class CharacteristicsBapi @JsonCreator constructor(@JsonProperty("interstitialId") val interstitialId: IdentifierBapi? = null,
                                                        @JsonProperty("acknowledgementType") val acknowledgementType: AcknowledgementTypeBapi? = null)
