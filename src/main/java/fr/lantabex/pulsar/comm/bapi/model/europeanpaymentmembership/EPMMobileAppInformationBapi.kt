/*
 * Carries a mobile app's id and name read from JSON. Both strings are optional and stay null when
 * their keys are missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EPMMobileAppInformationBapi
@JsonCreator constructor(
		@JsonProperty("mobileAppId")
		val mobileAppId: String? = null,
		@JsonProperty("mobileAppName")
		val mobileAppName: String? = null
)
