/*
 * Describes one currency entry of the list held by CurrenciesTransferWiseRia, read from JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.currencies

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields are nullable with null defaults, so each Boolean flag has three states: true, false,
 * or absent from the JSON.
 */
class CurrencyTransferWiseRia @JsonCreator constructor(
    @param:JsonProperty("code") @get:JsonProperty("code") val code: String? = null,
    @param:JsonProperty("imageName") @get:JsonProperty("imageName") val imageName: String? = null,
    @param:JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
    @param:JsonProperty("isPopular") @get:JsonProperty("isPopular") val isPopular: Boolean? = null,
    @param:JsonProperty("isDisplayed") @get:JsonProperty("isDisplayed") val isDisplayed: Boolean? = null
)
