/*
 * Jackson model that maps the JSON field operationWebId onto operationId as an IdBapi, exposed as
 * a HAL single resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Called with no arguments from Kotlin, operationId defaults to a new IdBapi rather than null.
 */
data class RemiseWebEdiOperationIdentificationMyApi @JsonCreator constructor(
    @JsonProperty("operationWebId")
    val operationId: IdBapi? = IdBapi()
) : HalSingleResource()
