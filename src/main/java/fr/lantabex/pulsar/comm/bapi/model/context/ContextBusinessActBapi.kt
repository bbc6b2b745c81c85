/*
 * Jackson-bound pair that names a business act by its id and its short typology; each property
 * binds to the JSON key of the same name and is null when that key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class ContextBusinessActBapi @JsonCreator constructor(
    @JsonProperty("businessActId") val businessActId: IdBapi? = null,
    @JsonProperty("businessActType") val businessActType: ShortTypologyBapi? = null
)
