/*
 * Pairs a zone typology with a nullable indicator, so an absent indicator stays distinct from
 * false. As a data class, its equality and hashing cover only these two properties, not any state
 * inherited from HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class GeoBlockingBapi @JsonCreator constructor(
    @param:JsonProperty("zoneType") @get:JsonProperty("zoneType")
    val zoneType: ShortTypologyBapi? = null,
    @param:JsonProperty("indicator") @get:JsonProperty("indicator")
    val indicator: Boolean? = null
) : HalSingleResource()
