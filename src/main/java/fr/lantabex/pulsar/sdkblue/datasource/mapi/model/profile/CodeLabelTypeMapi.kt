package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defines a key(code)/value(label) reference.
 *
 * @property code Code comparable with a key value
 * @property label Value of the reference
 * @property type Type of the reference
 */
data class CodeLabelTypeMapi
/**
 * All three fields default to null, so a blank instance, like ContactForm's default subject,
 * carries no code, label or type.
 */
@JsonCreator
constructor(
    @get:JsonProperty("code")
    @param:JsonProperty("code")
    val code: String? = null,
    @get:JsonProperty("label")
    @param:JsonProperty("label")
    val label: String? = null,
    @get:JsonProperty("type")
    @param:JsonProperty("type")
    val type: String? = null
)
