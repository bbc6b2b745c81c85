/*
 * Holds an id, its typology and its instant payment settings, all mapped to JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Annotating both the parameters and the getters keeps one JSON name per field in both directions;
 * values are immutable and null when absent.
 */
data class ModifyDebtorSettingsBapi @JsonCreator constructor(
        @JsonProperty("id") @get:JsonProperty("id") val id: String? = null,
        @JsonProperty("idType") @get:JsonProperty("idType") val idType: ShortTypologyBapi? = null,
        @JsonProperty("instantPaymentSettings") @get:JsonProperty("instantPaymentSettings") val instantPaymentSettings: InstantPaymentSettingsBapi? = null
)
