package fr.lantabex.pulsar.comm.ria.model.profile.personalinformation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Entité représentant une catégorie dans un ensemble de spécialités pédagogiques.
 * @param categoryId l'ID unique de la catégorie.
 * @param categoryTitle le titre de la catégorie.
 * @param shouldAskForAlternation indique s'il faut demander l'alternance.
 * @param isSelected indique si la catégorie est sélectionnée.
 * @param specialties la liste des spécialités rattachées à cette catégorie.
 */
class PersonalInformationCategoryRia @JsonCreator constructor(
    @JsonProperty("categoryId") @get:JsonProperty("categoryId") val categoryId: Int? = null,
    @JsonProperty("categoryTitle") @get:JsonProperty("categoryTitle") val categoryTitle: String? = null,
    @JsonProperty("shouldAskForAlternation") @get:JsonProperty("shouldAskForAlternation") val shouldAskForAlternation: Boolean? = null,
    @JsonProperty("isSelected") @get:JsonProperty("isSelected") val isSelected: Boolean? = null,
    @JsonProperty("specialties") @get:JsonProperty("specialties") val specialties: List<PersonalInformationSpecialityRia>? = null
)
