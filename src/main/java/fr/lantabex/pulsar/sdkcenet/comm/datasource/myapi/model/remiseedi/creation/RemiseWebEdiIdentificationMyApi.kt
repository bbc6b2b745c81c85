package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Classe stockant les détails d'identification de la remise web EDI.
 */
data class RemiseWebEdiIdentificationMyApi @JsonCreator constructor(
    /** Identifiant de la remise web EDI. */
    @JsonProperty("remiseWebId") @get:JsonProperty("remiseWebId") val orderId: IdBapi? = IdBapi(),
) : HalSingleResource()
