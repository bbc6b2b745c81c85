package fr.lantabex.pulsar.comm.ria.model.profile.personalinformation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Entité représentant la réponse liée aux informations pédagogiques.
 * @param categories l'ensemble des catégories proposées, dans chacune est référencée les spécialités.
 * @param yearsOfStudy les années pédagogiques entre laquelle choisir.
 */
class PersonalInformationRia @JsonCreator constructor(
    @JsonProperty("categories") @get:JsonProperty("categories") val categories: List<PersonalInformationCategoryRia>? = null,
    @JsonProperty("yearsOfStudy") @get:JsonProperty("yearsOfStudy") val yearsOfStudy: List<StudyYearRia>? = null
) : HalSingleResource()
