/*
 * Wraps one nullable idProduit string; Jackson maps that key in both directions through the
 * annotated constructor.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SJROutsideGroupTokenWapi
@JsonCreator constructor(
    @param:JsonProperty("idProduit") @get:JsonProperty("idProduit") val idProduit: String? = null,
)
