/*
 * Maps a JSON object of three optional nested sections through Jackson, with no logic of its own.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter defaults to null, so missing keys still deserialize, and the getter annotations
 * keep output names equal to the input keys.
 */
data class SoleProprietorClientKnowledgeViewBapi @JsonCreator constructor(
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: LegalEntityIdentificationBapi? = null,
    @JsonProperty("legalEntityCharacteristics") @get:JsonProperty("legalEntityCharacteristics") val legalEntityCharacteristics: LegalEntityCharacteristicsBapi? = null,
    @JsonProperty("legalRepresentativeCharacteristics") @get:JsonProperty("legalRepresentativeCharacteristics") val legalRepresentativeCharacteristics: LegalRepresentativeCharacteristicsBapi? = null)
