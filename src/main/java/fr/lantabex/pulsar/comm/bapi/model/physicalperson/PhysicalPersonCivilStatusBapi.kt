package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Civil status of a physical person. Dates stay as ISO text; every field may be missing.
 */
data class PhysicalPersonCivilStatusBapi @JsonCreator constructor(
    @JsonProperty("useName") val useName: String? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("familyName") val familyName: String? = null,
    @JsonProperty("sex") val sex: ShortTypologyBapi? = null,
    @JsonProperty("civility") val civility: ShortTypologyBapi? = null,
    @JsonProperty("birthDate") val birthDate: String? = null,
    @JsonProperty("birthCountry") val birthCountry: ShortTypologyBapi? = null,
    @JsonProperty("politicallyExposedPerson") val politicallyExposedPerson: Boolean? = null,
    @JsonProperty("frenchTaxResident") val frenchTaxResident: Boolean? = null,
    @JsonProperty("legalCapacity") val legalCapacity: ShortTypologyBapi? = null,
    @JsonProperty("digitalizeIndicator") val digitalizeIndicator: Boolean? = null,
    @JsonProperty("deathDate") val deathDate: String? = null
)
