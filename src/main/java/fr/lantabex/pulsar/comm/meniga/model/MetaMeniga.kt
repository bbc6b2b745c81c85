/*
 * Carries the totalCount and totalAmount JSON fields, both nullable and null by default when left
 * out of the constructor.
 */
package fr.lantabex.pulsar.comm.meniga.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class MetaMeniga @JsonCreator constructor(
    @JsonProperty("totalCount")
    val totalCount: Int? = null,
    @JsonProperty("totalAmount")
    val totalAmount: Double? = null)
