/*
 * Exposes the "remiseWebEdi" JSON value under the Kotlin name order, so calling code uses order
 * while the JSON name stays remiseWebEdi.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CreateRemiseWebEdiResponseMyApi @JsonCreator constructor(
    @param:JsonProperty("remiseWebEdi")
    @get:JsonProperty("remiseWebEdi")
    val order: RemiseWebEdiMyApi? = RemiseWebEdiMyApi()
) : HalResource()
