/*
 * Reads and writes the key "editionWebEdi" as the property edition; a Kotlin call that omits it
 * gets a new RemiseWebEdiEditionMyApi, though the type still allows null.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CreateRemiseWebEdiEditionResponseMyApi @JsonCreator constructor(
    @param:JsonProperty("editionWebEdi")
    @get:JsonProperty("editionWebEdi")
    val edition: RemiseWebEdiEditionMyApi? = RemiseWebEdiEditionMyApi()
) : HalResource()
