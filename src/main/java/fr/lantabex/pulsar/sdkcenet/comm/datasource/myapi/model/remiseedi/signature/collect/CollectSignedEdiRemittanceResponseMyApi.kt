/*
 * Outer HAL resource of the collect response, where the key collectSignedEdiRemittance leads to
 * characteristics, then to ediRemittanceItems.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Every level is nullable, so readers must check each step down to items.
 */
data class CollectSignedEdiRemittanceResponseMyApi @JsonCreator constructor(
   @JsonProperty("collectSignedEdiRemittance") @get:JsonProperty("collectSignedEdiRemittance") val collectResponse: CollectSignedEdiRemittanceCharacteristicsMyApi? = null
) : HalResource()
