/*
 * Holds a period range and merchant ids as plain strings, each bound to a JSON key of the same
 * name.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Any field left out stays null.
 */
data class MerchantsTopFilterMeniga @JsonCreator constructor(
        @JsonProperty("periodFrom") val periodFrom: String? = null,
        @JsonProperty("periodTo") val periodTo: String? = null,
        @JsonProperty("merchantIds") val merchantIds: String? = null)
