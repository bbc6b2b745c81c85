/*
 * Jackson-bound description of one business object tied to a context, giving its short typology, a
 * primary id, a secondary id, a code and a resource link.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All five properties are nullable with null defaults; the JSON keys keep the spellings
 * businessObjectSecundaryId and ressourceLink and must match the payload exactly.
 */
data class ContextBusinessObjectItemBapi @JsonCreator constructor(
    @JsonProperty("businessObjectType") val businessObjectType: ShortTypologyBapi? = null,
    @JsonProperty("businessObjectId") val businessObjectId: String? = null,
    @JsonProperty("businessObjectSecundaryId") val businessObjectSecundaryId: String? = null,
    @JsonProperty("businessObjectCode") val businessObjectCode: String? = null,
    @JsonProperty("ressourceLink") val ressourceLink: HrefBapi? = null
)
