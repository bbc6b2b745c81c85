package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Remise EDI item
 */

public data class RemiseEdiItemMyApi @JsonCreator constructor(
    @JsonProperty("remiseId")
    val remiseId: IdBapi? = null,

    @JsonProperty("parmeReturnCode")
    val parmeReturnCode: String? = null,

    @JsonProperty("parmeReturnLabel")
    val parmeReturnLabel: String? = null
) : HalResource()
