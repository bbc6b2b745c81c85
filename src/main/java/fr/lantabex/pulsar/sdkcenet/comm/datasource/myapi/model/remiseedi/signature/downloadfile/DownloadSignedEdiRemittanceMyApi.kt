/*
 * Middle level of the download payload, pairing the characteristics block with the interaction
 * response returned by the call.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.downloadfile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Unlike characteristics, response is typed non-null and defaults to an empty
 * InteractionResponseBapi when it is left out in Kotlin.
 */
data class DownloadSignedEdiRemittanceMyApi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: DownloadSignedEdiRemittanceCharacteristicsMyApi? = null,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: InteractionResponseBapi = InteractionResponseBapi()
) : HalResource()
