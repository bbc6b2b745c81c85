package fr.lantabex.pulsar.comm.ria.model.profile.personalinformation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Entité représentant une spécialité pédagogique.
 * @param id l'ID unique de la spécialité.
 * @param title le titre de la spécialité.
 * @param isSelected indique si la spécialité est sélectionnée.
 * @param categories la liste des catégories rattachées à cette spécialité.
 */
class PersonalInformationSpecialityRia @JsonCreator constructor(
    @JsonProperty("id") @get:JsonProperty("id") val id: Int? = null,
    @JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @JsonProperty("isSelected") @get:JsonProperty("isSelected") val isSelected: Boolean? = null,
    @JsonProperty("categories") @get:JsonProperty("categories") val categories: List<PersonalInformationCategoryRia>? = null
)
