/*
 * Middle layer of the collect response chain, which wraps the item-list detail under the JSON key
 * characteristics.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * characteristics stays null when the key is absent.
 */
data class CollectSignedEdiRemittanceCharacteristicsMyApi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CollectSignedEdiRemittanceCharacteristicsDetailMyApi? = null
) : HalResource()
