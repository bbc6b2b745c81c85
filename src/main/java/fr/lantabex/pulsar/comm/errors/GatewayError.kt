/*
 * Holds the code, title and details of a JSON gateway error; any missing key leaves its field
 * null.
 */
package fr.lantabex.pulsar.comm.errors

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class GatewayError @JsonCreator constructor(@param:JsonProperty("code") val code: String? = null, @param:JsonProperty("title") val title: String? = null, @param:JsonProperty("details") val details: String? = null)
