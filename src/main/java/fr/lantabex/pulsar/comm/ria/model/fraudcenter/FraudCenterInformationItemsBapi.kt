/*
 * Wraps the JSON "items" array of fraud center entries as a REST resource. The list is null when
 * the key is missing.
 */
package fr.lantabex.pulsar.comm.ria.model.fraudcenter

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.RestResource

class FraudCenterInformationItemsBapi @JsonCreator constructor(
    @JsonProperty("items") @get:JsonProperty("items") val listFraudCenterInfo: List<FraudCenterInformationBapi>? = null
) : RestResource
