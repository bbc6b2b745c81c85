/*
 * Pairs the item-list detail with an interaction response, both optional, mapped from the JSON
 * keys characteristics and response.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Here characteristics is the detail type itself, with no intermediate wrapper as in the collect
 * response chain.
 */
data class CollectSignedEdiRemittanceMyApi @JsonCreator constructor(
   @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CollectSignedEdiRemittanceCharacteristicsDetailMyApi? = null,
   @JsonProperty("response") @get:JsonProperty("response") val response: InteractionResponseBapi? = null
) : HalResource()
