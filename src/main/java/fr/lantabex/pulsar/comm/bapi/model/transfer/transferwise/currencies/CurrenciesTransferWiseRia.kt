/*
 * Maps a HAL single resource that lists currencies along with a default.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.currencies

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The JSON key items maps to currencies; both fields are null when their key is missing.
 */
@Suppress("ConstructorParameterNaming") // JSON to POJO
class CurrenciesTransferWiseRia @JsonCreator constructor(
    @param:JsonProperty("default") @get:JsonProperty("default") val default: String? = null,
    @param:JsonProperty("items") @get:JsonProperty("items") val currencies: List<CurrencyTransferWiseRia>? = null
) : HalSingleResource()
