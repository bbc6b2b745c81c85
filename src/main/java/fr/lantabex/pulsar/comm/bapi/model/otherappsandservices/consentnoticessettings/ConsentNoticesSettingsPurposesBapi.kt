/*
 * Describes one consent purpose read from or written to JSON: its identifier, label, free-text
 * comment, consent type and the data shared under it.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Jackson builds this through the annotated constructor, and the getter annotations write the same
 * keys back out. Every field defaults to null, so partial payloads still bind, and a null
 * sharedData stays distinct from an empty list.
 */
data class ConsentNoticesSettingsPurposesBapi @JsonCreator constructor(
    @JsonProperty("purposeId")
    @get:JsonProperty("purposeId")
    val purposeId: IdentifierBapi? = null,
    @JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null,
    @JsonProperty("comment")
    @get:JsonProperty("comment")
    val comment: String? = null,
    @JsonProperty("consentType")
    @get:JsonProperty("consentType")
    val consentType: ShortTypologyBapi? = null,
    @JsonProperty("sharedData")
    @get:JsonProperty("sharedData")
    val sharedData: List<ConsentNoticesSettingsDataBapi>? = null
)
