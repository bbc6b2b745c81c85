/*
 * Maps a JSON object with one Boolean flag and three ShortTypologyBapi values onto a HAL resource,
 * using the same key for reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.student

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * All four properties default to null, so an absent key and an explicit null yield equal objects.
 */
data class PhysicalPersonStudentBapi @JsonCreator constructor(
    @JsonProperty("coopTrainingIndicator") @get:JsonProperty("coopTrainingIndicator") val coopTrainingIndicator: Boolean? = null,
    @JsonProperty("schoolType") @get:JsonProperty("schoolType") val schoolType: ShortTypologyBapi? = null,
    @JsonProperty("healthProfession") @get:JsonProperty("healthProfession") val healthProfession: ShortTypologyBapi? = null,
    @JsonProperty("schoolYear") @get:JsonProperty("schoolYear") val schoolYear: ShortTypologyBapi? = null
) : HalSingleResource()
