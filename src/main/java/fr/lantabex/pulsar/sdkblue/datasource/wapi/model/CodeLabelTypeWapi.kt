/*
 * Jackson binding for a code/label/type entry with longLabel and extendedLabel variants; all five
 * fields are nullable Strings that default to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, its equality and copy cover all five fields, including the label variants.
 */
data class CodeLabelTypeWapi @JsonCreator constructor(
    @JsonProperty("code") @get:JsonProperty("code") val code: String? = null,
    @JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
    @JsonProperty("longLabel") @get:JsonProperty("longLabel") val longLabel: String? = null,
    @JsonProperty("extendedLabel") @get:JsonProperty("extendedLabel") val extendedLabel: String? = null,
    @JsonProperty("type") @get:JsonProperty("type") val type: String? = null
)
