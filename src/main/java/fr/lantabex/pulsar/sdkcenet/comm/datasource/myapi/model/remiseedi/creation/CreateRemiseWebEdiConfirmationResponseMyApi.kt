/*
 * Maps the JSON key "remiseConfirmation" onto the property confirmation, for both reading through
 * the annotated constructor and writing through the getter.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CreateRemiseWebEdiConfirmationResponseMyApi @JsonCreator constructor(
    @param:JsonProperty("remiseConfirmation")
    @get:JsonProperty("remiseConfirmation")
    val confirmation: RemiseWebEdiConfirmationMyApi? = RemiseWebEdiConfirmationMyApi()
) : HalResource()
