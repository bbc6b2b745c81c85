/*
 * Holds one entry of a top-merchants result: a merchant id, its text, a netto amount and a
 * transaction count. All of these can be null.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Instances are the elements of MerchantsTopMeniga.topMerchants. Here merchantId is a Long, while
 * MerchantMeniga.id is an Int. Any JSON key that is absent leaves its field null.
 */
data class MerchantTopMeniga @JsonCreator constructor(
        @JsonProperty("merchantId") val merchantId: Long? = null,
        @JsonProperty("text") val text: String? = null,
        @JsonProperty("nettoAmount") val nettoAmount: Double? = null,
        @JsonProperty("transactionCount") val transactionCount: Int? = null,
        @JsonProperty("customAttributes") val customAttributes: CustomAttributesMerchantsTopMeniga? = null) : MenigaResource
