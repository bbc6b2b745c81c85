/*
 * REST resource wrapping the JSON "items" array as a list of FraudCenterInformationRia; a missing
 * array leaves the list null, not empty.
 */
package fr.lantabex.pulsar.comm.ria.model.fraudcenter

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.RestResource

class FraudCenterInformationItemsRia @JsonCreator constructor(
        @JsonProperty("items") @get:JsonProperty("items") val listFraudCenterInfo: List<FraudCenterInformationRia>? = null
) : RestResource
