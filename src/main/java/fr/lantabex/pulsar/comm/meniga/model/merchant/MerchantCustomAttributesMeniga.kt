/*
 * Reads a merchant's custom attributes from JSON; only paymentLocationTypeCode is mapped, as a
 * nullable list of strings.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Attributs personnalisés des merchants.
 */
data class MerchantCustomAttributesMeniga @JsonCreator
constructor(@JsonProperty("paymentLocationTypeCode")
            val paymentLocationTypeCode: List<String>?)
