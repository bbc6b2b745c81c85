/*
 * Six string identifiers mapped by Jackson, each under a JSON key spelled exactly like the
 * property.
 */
package fr.lantabex.pulsar.cards.domain.model.samsung

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SamsungDeepLinkEntity @JsonCreator constructor(
	@JsonProperty("panReferenceID") @get:JsonProperty("panReferenceID") val panReferenceID: String = "",
	@JsonProperty("tokenRequestorID") @get:JsonProperty("tokenRequestorID") val tokenRequestorID: String = "",
	@JsonProperty("tokenReferenceID") @get:JsonProperty("tokenReferenceID") val tokenReferenceID: String = "",
	@JsonProperty("panLast4") @get:JsonProperty("panLast4") val panLast4: String = "",
	@JsonProperty("deviceID") @get:JsonProperty("deviceID") val deviceID: String = "",
	@JsonProperty("walletAccountID") @get:JsonProperty("walletAccountID") val walletAccountID: String = "",
)
