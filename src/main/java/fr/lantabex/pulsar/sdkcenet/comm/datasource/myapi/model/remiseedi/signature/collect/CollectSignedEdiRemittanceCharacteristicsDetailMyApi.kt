/*
 * HAL resource carrying the list of EDI remittance items, read and written under the JSON key
 * ediRemittanceItems.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * A missing key leaves items null rather than an empty list.
 */
data class CollectSignedEdiRemittanceCharacteristicsDetailMyApi @JsonCreator constructor(
        @JsonProperty("ediRemittanceItems") @get:JsonProperty("ediRemittanceItems") val items: List<EdiRemittanceItemMyApi>? = null
) : HalResource()
