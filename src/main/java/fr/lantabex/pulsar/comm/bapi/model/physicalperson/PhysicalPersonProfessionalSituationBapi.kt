package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Logical resource object that represents a professional situation
 */
data class PhysicalPersonProfessionalSituationBapi(
        @JsonProperty("professionalCategory")
        val professionalCategory: ShortTypologyBapi? = null,
        @JsonProperty("profession")
        val profession: String? = "",
        @JsonProperty("activitySector")
        val activitySector: ShortTypologyBapi? = null,
        @JsonProperty("employementContract")
        val employementContract: ShortTypologyBapi? = null,
        @JsonProperty("hiringDate")
        val hiringDate: String? = "",
        @JsonProperty("endDate")
        val endDate: String? = "",
        @JsonProperty("employerName")
        val employerName: String? = "",
        @JsonProperty("professionalCategoryType")
        val professionalCategoryType: ShortTypologyBapi? = null
) : HalSingleResource()
