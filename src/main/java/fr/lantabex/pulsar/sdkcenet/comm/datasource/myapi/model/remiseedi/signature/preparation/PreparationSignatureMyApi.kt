/*
 * Wraps the preparation characteristics with an interaction response, with the same layout as
 * DownloadSignedEdiRemittanceMyApi.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.preparation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Here response is nullable and defaults to null, unlike in the download model, so check it before
 * use.
 */
data class PreparationSignatureMyApi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: PreparationSignatureCharacteristicsMyApi? = null,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: InteractionResponseBapi? = null
) : HalResource()
