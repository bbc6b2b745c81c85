/*
 * Maps a JSON object with a civilite code-label value and three name strings: nomMarital,
 * nomPatronymique and prenom.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

/**
 * Every field is nullable with a null default, so a partial JSON object still builds an instance.
 */
data class IdentiteProfileWapi @JsonCreator constructor(
    @get:JsonProperty("civilite") @JsonProperty("civilite") val civilite: CodeLabelTypeWapi? = null,
    @get:JsonProperty("nomMarital") @JsonProperty("nomMarital") val nomMarital: String? = null,
    @get:JsonProperty("nomPatronymique") @JsonProperty("nomPatronymique") val nomPatronymique: String? = null,
    @get:JsonProperty("prenom") @JsonProperty("prenom") val prenom: String? = null,
)
