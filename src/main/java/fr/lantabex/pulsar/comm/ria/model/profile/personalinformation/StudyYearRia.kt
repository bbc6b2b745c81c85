package fr.lantabex.pulsar.comm.ria.model.profile.personalinformation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Entité représentant une année pédagogique.
 * @param id l'ID unique de l'année pédagogique.
 * @param title le titre de l'année pédagogique.
 * @param isSelected indique si l'année pédagogique est sélectionnée.
 */
class StudyYearRia @JsonCreator constructor(
    @JsonProperty("id") @get:JsonProperty("id") val id: Int? = null,
    @JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @JsonProperty("isSelected") @get:JsonProperty("isSelected") val isSelected: Boolean? = null
)
