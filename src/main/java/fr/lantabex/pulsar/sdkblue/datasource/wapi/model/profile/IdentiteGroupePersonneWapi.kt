/*
 * Maps a JSON object holding a natureCommerciale code-label value and a libelle string. Both
 * fields are nullable, so absent keys leave null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

/**
 * Parameter annotations name properties when Jackson builds the object, and getter annotations
 * keep the same names when writing.
 */
data class IdentiteGroupePersonneWapi @JsonCreator constructor(
    @get:JsonProperty("natureCommerciale") @JsonProperty("natureCommerciale") val natureCommerciale: CodeLabelTypeWapi? = null,
    @get:JsonProperty("libelle") @JsonProperty("libelle") val libelle: String? = null,
)
