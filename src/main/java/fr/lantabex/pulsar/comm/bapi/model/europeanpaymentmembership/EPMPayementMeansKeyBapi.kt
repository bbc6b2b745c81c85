/*
 * Links a payment means id to its public key. The JSON key ellipticCurvePublicKey fills the Kotlin
 * property paymentMeansPublicKey.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Payement Means Key Holder
 */
class EPMPayementMeansKeyBapi
@JsonCreator constructor(
		@JsonProperty("paymentMeansId")
		val paymentMeansId: String? = null,
		@JsonProperty("ellipticCurvePublicKey")
		val paymentMeansPublicKey: EPMPublicKeyBapi? = null
)
