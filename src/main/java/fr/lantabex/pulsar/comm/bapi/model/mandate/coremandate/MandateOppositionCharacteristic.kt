/*
 * Describes an opposition on a mandate by its type and three dates (creation, start and end), all
 * kept as unparsed strings.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field defaults to null, so a JSON object with any subset of these keys, or none of them,
 * still builds an instance.
 */
class MandateOppositionCharacteristic @JsonCreator constructor(
        @JsonProperty("creationDate") @get:JsonProperty("creationDate") val creationDate: String? = null,
        @JsonProperty("endingDate") @get:JsonProperty("endingDate") val endingDate: String? = null,
        @JsonProperty("mandateOppositionType") @get:JsonProperty("mandateOppositionType") val mandateOppositionType: ShortTypologyBapi? = null,
        @JsonProperty("startingDate") @get:JsonProperty("startingDate") val startingDate: String? = null
)
