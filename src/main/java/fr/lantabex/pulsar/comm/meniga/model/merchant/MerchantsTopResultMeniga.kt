package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Le modèle de la réponse des merchants top.
 * @param data résultat de la requête des merchants top.
 */
data class MerchantsTopResultMeniga @JsonCreator constructor(
    @JsonProperty("data") val data: MerchantsTopMeniga? = null,
): MenigaResource
