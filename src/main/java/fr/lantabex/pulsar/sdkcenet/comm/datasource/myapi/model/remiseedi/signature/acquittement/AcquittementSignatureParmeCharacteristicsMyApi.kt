package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.acquittement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Parme signature characteristics
 */

public data class AcquittementSignatureParmeCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: AcquittementSignatureParmeCharacteristicsDetailMyApi? = null
) : HalResource()
