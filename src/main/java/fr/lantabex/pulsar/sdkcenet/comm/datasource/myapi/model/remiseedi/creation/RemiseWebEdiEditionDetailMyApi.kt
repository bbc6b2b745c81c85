package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.account.LinksBapi

/**
 * Classe stockant les détails d'identification de la remise web EDI.
 */
data class RemiseWebEdiEditionDetailMyApi @JsonCreator constructor(
    /** Référence de la remise web EDI. */
    @JsonProperty("remiseWebId") @get:JsonProperty("remiseWebId") val remiseId: IdBapi? = null,
    @JsonProperty("url") @get:JsonProperty("url") val url: LinksBapi? = null,
    @JsonProperty("documentCode") @get:JsonProperty("documentCode") val documentCode: String? = null
)
