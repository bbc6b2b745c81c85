/*
 * Keeps an amount and its currency as raw strings, with no numeric parsing.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AmountMapi @JsonCreator constructor(
    @JsonProperty("valeur")
    val value: String? = null,
    @JsonProperty("devise")
    val currency: String? = null,
)
