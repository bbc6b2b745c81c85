package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Classe stockant la réponse de création d'une remise web EDI.
 */
data class RemiseWebEdiConfirmationMyApi @JsonCreator constructor(
    /** Caractéristiques d'une remise web EDI.*/
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: RemiseWebEdiConfirmationDetailMyApi? = RemiseWebEdiConfirmationDetailMyApi(),
    @JsonProperty("response") @get:JsonProperty("response") val response: RemiseWebEdiConfirmationDetailResponseMyApi? = RemiseWebEdiConfirmationDetailResponseMyApi(),
)
