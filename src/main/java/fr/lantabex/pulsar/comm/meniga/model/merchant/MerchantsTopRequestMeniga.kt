package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * La requête de la liste des merchants top.
 * La requête est paramétrable.
 * @param transactionFilter filtrage des transactions
 * @param options options de la réponse
 */
data class MerchantsTopRequestMeniga @JsonCreator constructor(
    @JsonProperty("transactionFilter") val transactionFilter: MerchantsTopFilterMeniga? = null,
    @JsonProperty("options") val options: MerchantsTopOptionsRequestMeniga? = null,
)
