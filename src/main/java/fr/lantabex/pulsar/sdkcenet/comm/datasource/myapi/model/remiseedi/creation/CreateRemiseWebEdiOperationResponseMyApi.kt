/*
 * Holds the "operationWebEdi" JSON value as the property operation, annotated on both the
 * constructor parameter and the getter so reading and writing use one key.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CreateRemiseWebEdiOperationResponseMyApi @JsonCreator constructor(
    @param:JsonProperty("operationWebEdi")
    @get:JsonProperty("operationWebEdi")
    val operation: RemiseWebEdiOperationMyApi? = RemiseWebEdiOperationMyApi()
) : HalResource()
