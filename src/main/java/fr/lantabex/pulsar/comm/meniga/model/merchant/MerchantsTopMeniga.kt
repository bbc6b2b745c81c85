/*
 * Wraps a list of MerchantTopMeniga entries together with an overall amount, read from JSON.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * The totalAmount property is filled from the JSON key totalNettoAmount. If the list is absent
 * from the payload, it stays null rather than empty.
 */
data class MerchantsTopMeniga @JsonCreator constructor(
        @JsonProperty("topMerchants") val topMerchants: List<MerchantTopMeniga>? = null,
        @JsonProperty("totalNettoAmount") val totalAmount: Double? = null) : MenigaResource
