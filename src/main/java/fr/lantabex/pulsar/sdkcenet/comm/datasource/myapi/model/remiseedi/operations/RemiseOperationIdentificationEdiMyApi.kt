package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.operations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Remise operation identificator
 */
public data class RemiseOperationIdentificationEdiMyApi @JsonCreator constructor(
    @JsonProperty("operationId")
    val operationId: IdBapi? = IdBapi()
) : HalSingleResource()
