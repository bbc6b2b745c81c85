package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Decrit la marque
 *
 * @param code  Code de la marque
 * @param label  Libellé de la marque
*/
data class BrandBapi @JsonCreator constructor(
    @get:JsonProperty("code")
    @param:JsonProperty("code")
    val code: String = "",
    @get:JsonProperty("label")
    @param:JsonProperty("label")
    val label: String = ""): HalSingleResource()
