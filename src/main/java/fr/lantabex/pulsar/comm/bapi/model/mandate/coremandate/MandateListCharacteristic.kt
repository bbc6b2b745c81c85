/*
 * Describes a mandate list entry by its list type and its starting and ending dates; the dates
 * stay raw strings, and no date parsing happens here.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

class MandateListCharacteristic @JsonCreator constructor(
        @JsonProperty("endingDate") @get:JsonProperty("endingDate") val endingDate: String? = null,
        @JsonProperty("listType") @get:JsonProperty("listType") val listType: ShortTypologyBapi? = null,
        @JsonProperty("startingDate") @get:JsonProperty("startingDate") val startingDate: String? = null
)
