/*
 * Holds a public key read from JSON: type, algorithm, id, use, curve name and x and y coordinates,
 * all as optional strings.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Public Key Holder
 */
class EPMPublicKeyBapi
/**
 * Nothing here parses or checks the coordinates, so any encoding passes through unchanged.
 */
@JsonCreator constructor(
		@JsonProperty("keytype")
		val keytype: String? = null,
		@JsonProperty("algorithmType")
		val algorithmType: String? = null,
		@JsonProperty("keyId")
		val keyId: String? = null,
		@JsonProperty("xCoordinate")
		val xCoordinate: String? = null,
		@JsonProperty("yCoordinate")
		val yCoordinate: String? = null,
		@JsonProperty("use")
		val use: String? = null,
		@JsonProperty("curveName")
		val curveName: String? = null
)
