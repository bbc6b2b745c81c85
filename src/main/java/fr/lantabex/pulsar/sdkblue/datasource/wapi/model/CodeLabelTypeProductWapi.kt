/*
 * Jackson binding for a code, label and type record that also carries codeEnsembleInformatique and
 * codeProduitInformatique; every field is a nullable String that defaults to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each key is set on both the creator parameter and the getter, so reading and writing use the
 * same JSON name.
 */
data class CodeLabelTypeProductWapi @JsonCreator constructor(
    @JsonProperty("code") @get:JsonProperty("code") val code: String? = null,
    @JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
    @JsonProperty("type") @get:JsonProperty("type") val type: String? = null,
    @JsonProperty("codeEnsembleInformatique") @get:JsonProperty("codeEnsembleInformatique") val codeEnsembleInformatique: String? = null,
    @JsonProperty("codeProduitInformatique") @get:JsonProperty("codeProduitInformatique") val codeProduitInformatique: String? = null
)
