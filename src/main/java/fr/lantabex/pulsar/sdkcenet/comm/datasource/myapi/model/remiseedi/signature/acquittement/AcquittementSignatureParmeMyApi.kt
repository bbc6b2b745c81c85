package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.acquittement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Parme signature acquittement
 */

public data class AcquittementSignatureParmeMyApi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: AcquittementSignatureParmeCharacteristicsDetailMyApi? = null,

    @JsonProperty("response")
    val response: InteractionResponseBapi? = null
) : HalResource()
