package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Classe stockant les identifiants de la remise web EDI.
 */
data class RemiseWebEdiEditionMyApi @JsonCreator constructor(
    /** Détails d'édition de la remise web EDI. */
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: RemiseWebEdiEditionDetailMyApi? = RemiseWebEdiEditionDetailMyApi()
): HalInteractionResource()
