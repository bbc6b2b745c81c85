package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Contrat personnalisé
 *
 * @param customizedContractId Identifiant du contrat personnalisé
 * @param personalizedLabel    Libellé du contrat
 */
data class CustomizedContractBapi @JsonCreator constructor(

    /**
     * Identifiant du contrat personnalisé
     */
    @JsonProperty("customizedContractId")
    val customizedContractId: IdBapi? = null,

    /**
     * Libellé du contrat
     */
    @JsonProperty("personalizedLabel")
    val personalizedLabel: String? = null,

    /**
     * Date du contrat
     */
    @JsonProperty("date")
    val date: String? = null
)
