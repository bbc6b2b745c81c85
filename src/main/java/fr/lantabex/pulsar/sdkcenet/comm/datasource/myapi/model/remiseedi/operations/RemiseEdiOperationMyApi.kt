package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.operations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Remise EDI operation
 */
public data class RemiseEdiOperationMyApi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: RemiseOperationIdentificationEdiMyApi? = RemiseOperationIdentificationEdiMyApi(),

    @JsonProperty("identity")
    val identity: RemiseEdiOperationDetailMyApi? = RemiseEdiOperationDetailMyApi()
)
