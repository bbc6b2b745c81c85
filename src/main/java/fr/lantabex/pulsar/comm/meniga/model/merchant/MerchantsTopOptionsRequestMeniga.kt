/*
 * Holds the options for a top-merchants request: a merchant limit, two boolean switches and a
 * fields string.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every option defaults to null, so an instance may leave any option unset. The fields option is a
 * single string, not a list.
 */
data class MerchantsTopOptionsRequestMeniga @JsonCreator constructor(
        @JsonProperty("maxMerchants") val maxMerchants: Int? = null,
        @JsonProperty("subscribersOnly") val subscribersOnly: Boolean? = null,
        @JsonProperty("includeUnMappedMerchants") val includeUnMappedMerchants: Boolean? = null,
        @JsonProperty("fields") val fields: String? = null)
