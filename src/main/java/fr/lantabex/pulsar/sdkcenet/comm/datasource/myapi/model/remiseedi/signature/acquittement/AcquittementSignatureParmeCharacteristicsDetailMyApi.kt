package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.acquittement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.RemiseEdiItemMyApi

/**
 * Signature parme characteristics details
 */

public data class AcquittementSignatureParmeCharacteristicsDetailMyApi @JsonCreator constructor(
    @JsonProperty("remiseEdiItems")
    val items: List<RemiseEdiItemMyApi>? = null,

    @JsonProperty("transactionId")
    val transactionId: IdBapi? = null,

    @JsonProperty("reconciliationId")
    val reconciliationId: IdBapi? = null
) : HalResource()
